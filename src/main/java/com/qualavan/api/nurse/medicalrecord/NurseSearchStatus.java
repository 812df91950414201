/*
 * Event that NurseSearcher posts on any other outcome, with success false and a possibly null
 * message.
 */
package com.qualavan.api.nurse.medicalrecord;

public class NurseSearchStatus {
    boolean success;
    String message;

    public NurseSearchStatus(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
