/*
 * Carries a patient id, set only by the constructor, and reads back that patient's first and last
 * name, email and ethnicity along with the reply's status and message.
 */
package com.qualavan.PatientModule.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientProfileResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("patient_id")
    private String patientId;
    @SerializedName("fname")
    @Expose
    private String firstName;
    @SerializedName("lname")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("ethnicity")
    @Expose
    private String ethnicity;

    public PatientProfileResponse(String patientId) {
        this.patientId = patientId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Each profile getter returns null when its key is missing from the reply.
     */
    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getEthnicity() {
        return ethnicity;
    }
}
