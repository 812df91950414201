/*
 * Holds a patient's allergies and current medications as free text and past conditions as a list
 * of strings, each under a snake_case JSON key. PatientRecord nests one under "medical_history".
 */
package com.qualavan.NurseModule.model.patient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MedicalHistory implements Serializable {
    @SerializedName("allergies")
    @Expose
    private String allergies = "";
    @SerializedName("current_medications")
    @Expose
    private String currentMedications = "";
    @SerializedName("medical_history")
    @Expose
    private List<String> medicalHistory = null;

    public List<String> getMedicalHistory() {
        return medicalHistory;
    }

    public String getAllergies() {
        return allergies;
    }

    public String getCurrentMedications() {
        return currentMedications;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show here.
     */
    public void setMedicalHistory(List<String> medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public void setCurrentMedications(String currentMedications) {
        this.currentMedications = currentMedications;
    }
}
