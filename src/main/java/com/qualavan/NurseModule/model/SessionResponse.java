/*
 * Couples a JSON status and message with a token, email, device id and session id given to the
 * constructor. The constructor does not touch status or message, so both stay null unless
 * deserialization sets them.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    String token;
    String email;
    String deviceId;
    String sessionId;

    public SessionResponse(String token, String email, String deviceId, String sessionId) {
        this.token = token;
        this.email = email;
        this.deviceId = deviceId;
        this.sessionId = sessionId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
