package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's saved patients, as offered in the patient pick list.
 */
public class PatientDetails {
    @SerializedName("patient_id")
    @Expose
    private String patientId;
    @SerializedName("name")
    @Expose
    private String fullName;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * The pick list's last entry, "Add new", which stands for a new patient.
     */
    public PatientDetails(String fullName) {
        this.fullName = fullName;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }
}
