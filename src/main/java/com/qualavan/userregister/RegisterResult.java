/*
 * Failure event for a user upload; message is the server's error text, User already exists for a
 * name conflict, or null.
 */
package com.qualavan.userregister;

public class RegisterResult {
    boolean success;
    String message;

    public RegisterResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
