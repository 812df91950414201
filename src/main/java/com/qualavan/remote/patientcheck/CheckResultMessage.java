/*
 * Failure event of the check task; message holds the server's text, or null when none was read.
 */
package com.qualavan.remote.patientcheck;

public class CheckResultMessage {
    boolean success;
    String message;

    public CheckResultMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
