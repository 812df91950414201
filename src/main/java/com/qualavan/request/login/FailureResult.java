/*
 * Failure event posted by LoginSender for the cart packages call; errorMessage is null when no
 * server message was read.
 */
package com.qualavan.request.login;

public class FailureResult {
    boolean success;
    String errorMessage;

    public FailureResult(boolean success, String errorMessage) {
        this.success = success;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
