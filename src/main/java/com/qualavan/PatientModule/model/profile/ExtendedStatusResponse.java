/*
 * Carries a profile update of ethnicity, names, email, password and its confirmation, all set by
 * the constructor, with the reply's status and message, which only deserialization fills.
 */
package com.qualavan.PatientModule.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtendedStatusResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("ethnicity")
    private String ethnicity;
    @SerializedName("fname")
    private String firstName;
    @SerializedName("lname")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    /**
     * All six parameters are Strings, so the compiler does not check the order ethnicity, first
     * name, last name, email, password, confirmation; nothing here checks that the password and
     * confirmation match.
     */
    public ExtendedStatusResponse(String ethnicity, String firstName, String lastName, String email, String password, String passwordConfirmation) {
        this.ethnicity = ethnicity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
