/*
 * Failure event of the form task; message is the server's text, or null when none was read.
 */
package com.qualavan.remote.patientform;

public class FormResultMessage {
    boolean success;
    String message;

    public FormResultMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
