/*
 * Failure event of the verify task; message is the server's text or null.
 */
package com.qualavan.remote.patientverify;

public class VerifyResultMessage {
    boolean success;
    String message;

    public VerifyResultMessage(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
