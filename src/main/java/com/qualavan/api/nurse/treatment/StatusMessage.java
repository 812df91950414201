/*
 * Failure event for treatment status updates, holding a success flag and a message that may be
 * null.
 */
package com.qualavan.api.nurse.treatment;

public class StatusMessage {

    boolean success;
    String message;

    public StatusMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
