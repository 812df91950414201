package com.qualavan.PatientModule.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The patient of one order item, as typed in or picked on the patient list. The strings start as
 * "" so the list can compare them without null checks.
 */
public class PatientDetail {
    @SerializedName("name")
    @Expose
    private String name = "";
    @SerializedName("email")
    @Expose
    private String email = "";
    @SerializedName("phone")
    @Expose
    private String phone = "";
    @SerializedName("gender")
    @Expose
    private String gender = "";
    @SerializedName("dob")
    @Expose
    private String dob = "";
    @SerializedName("password")
    @Expose
    private String password = "";
    @SerializedName("comment")
    @Expose
    private String comment = "";
    @SerializedName("is_new_patient")
    @Expose
    private boolean newPatient = false;

    public boolean isNewPatient() {
        return newPatient;
    }

    public void setNewPatient(boolean newPatient) {
        this.newPatient = newPatient;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return name;
    }

    public void setFullName(String fullName) {
        this.name = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public String getDateOfBirth() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    /**
     * No screen asks a new patient for a password of their own; the user store gets the phone
     * number they were entered with.
     */
    public String getPassword() {
        return password.isEmpty() ? phone : password;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
