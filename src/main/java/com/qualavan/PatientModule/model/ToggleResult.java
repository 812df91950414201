/*
 * Holds an email and password set by the constructor, with the reply's status and message that
 * only deserialization fills.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToggleResult {
    /**
     * Unlike the other replies, status is a primitive boolean, so a reply without "status" reads
     * as false rather than null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    public ToggleResult(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
