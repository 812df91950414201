/*
 * Event that DoctorUpdater posts for every other outcome, always with success false and a possibly
 * null message.
 */
package com.qualavan.api.doctor.status;

public class DoctorUpdateStatus {
    boolean success;
    String message;

    public DoctorUpdateStatus(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
