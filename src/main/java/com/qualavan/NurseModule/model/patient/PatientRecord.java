/*
 * Links a patient, order and nurse by id and holds the nested MedicalHistory and Vitals, which
 * Gson writes as JSON objects under "medical_history" and "vitals". PatientResponse carries one
 * record under "data", and the ids are set through their setters before sending.
 */
package com.qualavan.NurseModule.model.patient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PatientRecord implements Serializable {

    /**
     * The patient and nurse ids are Integer while the order id is a String. The Integer ids stay
     * null until set, and Gson omits null keys by default.
     */
    @SerializedName("patient_id")
    @Expose
    private Integer patientId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("nurse_id")
    @Expose
    private Integer nurseId;
    @SerializedName("medical_history")
    @Expose
    private MedicalHistory medicalHistory;
    @SerializedName("vitals")
    @Expose
    private Vitals vitals;

    /**
     * Has no initializer, so this returns null for a record built in code without
     * setMedicalHistory. getVitals behaves the same way.
     */
    public MedicalHistory getMedicalHistory() {
        return medicalHistory;
    }

    public Vitals getVitals() {
        return vitals;
    }

    public void setMedicalHistory(MedicalHistory medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public void setVitals(Vitals vitals) {
        this.vitals = vitals;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setNurseId(Integer nurseId) {
        this.nurseId = nurseId;
    }
}
