/*
 * Event that PatientUpdater posts after a 2xx OTP verification with status true; neither field has
 * a getter.
 */
package com.qualavan.api.patient.otp;

import com.qualavan.PatientModule.model.TokenResponse;

public class PatientUpdateResult {
    boolean success;
    TokenResponse patient;

    public PatientUpdateResult(boolean success, TokenResponse patient) {
        this.success = success;
        this.patient = patient;
    }
}
