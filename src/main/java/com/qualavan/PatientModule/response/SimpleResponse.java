/*
 * Holds a reply with only a status and a message, which Gson alone fills. The userId given to the
 * constructor maps to the JSON key source.
 */
package com.qualavan.PatientModule.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;


    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("source")
    String userId;

    public SimpleResponse(String userId) {
        this.userId = userId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
