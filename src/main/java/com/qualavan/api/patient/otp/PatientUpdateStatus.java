/*
 * Event that PatientUpdater posts for any failed OTP verification outcome, with success false and
 * a possibly null message.
 */
package com.qualavan.api.patient.otp;

public class PatientUpdateStatus {
    boolean success;
    String message;

    public PatientUpdateStatus(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
