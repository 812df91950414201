/*
 * Failure event of the create task; message is the text parsed from the error body, otherwise
 * null.
 */
package com.qualavan.remote.patientcreate;

public class CreateResultMessage {
    boolean success;
    String message;

    public CreateResultMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
