/*
 * Patient record mapped by Gson: each field is filled from the JSON key in its annotation, and the
 * getters return the raw strings without conversion. It is Serializable so an Order holding a list
 * of patients can be serialized too.
 */
package com.qualavan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Patient implements Serializable {
    @SerializedName("patient_id")
    @Expose
    private String patientId;
    @SerializedName("patient_name")
    @Expose
    private String patientName;
    @SerializedName("treatment_status")
    @Expose
    private String treatmentStatus;
    @SerializedName("patient_dob")
    @Expose
    private String patientDob;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("phone")
    @Expose
    private String phone;


    public String getTreatmentStatus() {
        return treatmentStatus;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    /**
     * Returns the same field as getPatientName.
     */
    public String getName() {
        return patientName;
    }

    /**
     * Returns the date-of-birth string from patient_dob, not any other date.
     */
    public String getDate() {
        return patientDob;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }
}
