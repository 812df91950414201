/*
 * Success event for an email check that carries the server's LoginResponse.
 * TreatmentStatusRequester posts it only when the reply is HTTP-successful and its status is true,
 * so success is then true.
 */
package com.qualavan.treatment.request;

import com.qualavan.PatientModule.model.LoginResponse;

/**
 * position is the value given to checkEmailExists, passed back unchanged.
 */
public class PatientResult {
    boolean success;
    LoginResponse patient;
    int position;
    public PatientResult(boolean status, LoginResponse loginResponse, int position){
        this.success = status;
        this.patient = loginResponse;
        this.position = position;
    }

    public LoginResponse getPatient() {
        return patient;
    }

    public int getPosition() {
        return position;
    }
}
