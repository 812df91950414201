/*
 * Pairs a token, set only by the constructor, with the reply's status and message, which have no
 * setter and are filled only by deserialization; getStatus is null when "status" is absent.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionHolder {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("token")
    private String token;

    public SessionHolder(String token) {
        this.token = token;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
