/*
 * Failure event for a verify call; message is the server's text or null, and no requestId is kept.
 */
package com.qualavan.patientverify;

public class VerifyResult {
    boolean success;
    String message;
    public VerifyResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
