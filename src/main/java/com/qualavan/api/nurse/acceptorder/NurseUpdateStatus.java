/*
 * Event that NurseUpdater posts on any other acceptOrder outcome, with success false and a
 * possibly null message.
 */
package com.qualavan.api.nurse.acceptorder;

public class NurseUpdateStatus {
    boolean success;
    String message;

    public NurseUpdateStatus(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
