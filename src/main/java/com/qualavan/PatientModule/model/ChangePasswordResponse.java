/*
 * Carries a change-password exchange: the constructor sets only email and password, and status,
 * message and data are read through getters. The constructor never sets those three fields, so
 * they hold values only when the object is filled from JSON, and are null otherwise.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Email and password carry only SerializedName, unlike the three Expose-annotated reply
     * fields.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("data")
    @Expose
    private PatientInfo data;

    public ChangePasswordResponse(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PatientInfo getData() {
        return data;
    }
}
