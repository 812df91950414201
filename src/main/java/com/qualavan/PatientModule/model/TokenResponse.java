/*
 * Carries a name, contact and email, set only by the constructor, with the reply's status and
 * message, which only deserialization fills.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("name")
    private String name;
    @SerializedName("contact")
    private String contact;
    @SerializedName("email")
    private String email;

    /**
     * Three String parameters in the order name, contact, email; a call with them swapped still
     * compiles.
     */
    public TokenResponse(String name, String contact, String email) {
        this.name = name;
        this.contact = contact;
        this.email = email;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
