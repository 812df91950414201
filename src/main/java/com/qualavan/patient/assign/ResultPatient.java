package com.qualavan.patient.assign;

import com.qualavan.PatientModule.model.ResultStatusResponse;

/**
 * Built only when getStatus is true; patient holds the ResultStatusResponse from response.body().
 */
public class ResultPatient {
    boolean success;
    ResultStatusResponse patient;
    public ResultPatient(boolean success, ResultStatusResponse patient){
        this.success = success;
        this.patient = patient;
    }

    public ResultStatusResponse getPatient() {
        return patient;
    }
}
