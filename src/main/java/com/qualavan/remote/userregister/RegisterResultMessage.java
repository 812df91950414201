/*
 * Failure event of the register task; message is the server's text, or null when none was read.
 */
package com.qualavan.remote.userregister;

public class RegisterResultMessage {
    boolean success;
    String message;

    public RegisterResultMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
