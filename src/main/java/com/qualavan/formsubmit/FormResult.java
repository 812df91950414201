/*
 * Failure event for a forgotPassword call; message is server text, or null when none was read.
 */
package com.qualavan.formsubmit;

public class FormResult {
    boolean success;
    String message;

    public FormResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
