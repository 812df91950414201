/*
 * Failure event for a checkUserRole call; message is server text, or null after a network or
 * decoding failure.
 */
package com.qualavan.recordsubmit;

public class RecordResult {
    boolean success;
    String message;

    public RecordResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
