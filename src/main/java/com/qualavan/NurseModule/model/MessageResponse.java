/*
 * Holds the plain reply shape: a status flag and a message read from the "status" and "message"
 * JSON keys. getStatus returns null when the key is absent.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MessageResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
