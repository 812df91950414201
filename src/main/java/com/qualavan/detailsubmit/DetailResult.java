/*
 * Failure event for a history lookup; message is the server's text, or null when no text could be
 * read.
 */
package com.qualavan.detailsubmit;

public class DetailResult {
    boolean success;
    String message;

    public DetailResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
