/*
 * Pairs a patient id and a package id with the reply's status and message; those two have no
 * setter and come only from deserialization, and getStatus is null when "status" is absent.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordResetResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("patient_id")
    private String patientId;
    @SerializedName("package_id")
    private String packageId;

    /**
     * Both arguments are Strings, so a call with them swapped still compiles; the patient id comes
     * first.
     */
    public PasswordResetResponse(String patientId, String packageId) {
        this.patientId = patientId;
        this.packageId = packageId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
