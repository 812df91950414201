package com.qualavan.model;

import java.io.Serializable;

/**
 * Must stay Serializable: Order holds a List of Patient, and serializing an Order with patients
 * would otherwise fail.
 */
public class Patient implements Serializable {
    @com.google.a.a.c_2(a = "patient_id")
    @com.google.a.a.a_2
    private String patientId;
    @com.google.a.a.c_2(a = "patient_name")
    @com.google.a.a.a_2
    private String patientName;
    @com.google.a.a.c_2(a = "treatment_status")
    @com.google.a.a.a_2
    private String treatmentStatus;


    public String getTreatmentStatus() {
        return treatmentStatus;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }
}
