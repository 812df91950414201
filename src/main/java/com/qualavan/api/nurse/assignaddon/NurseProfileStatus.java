package com.qualavan.api.nurse.assignaddon;

/**
 * Failure report. success is false wherever it is built here, and message may be null.
 */
public class NurseProfileStatus {
    boolean success;
    String message;

    public NurseProfileStatus(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
