/*
 * Pairs a phone number, set only by the constructor, with the reply's status and message, which
 * have no setter and come only from deserialization; getStatus is null when "status" is absent.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("phone")
    private String phone;

    public SignUpResponse(String phone) {
        this.phone = phone;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
