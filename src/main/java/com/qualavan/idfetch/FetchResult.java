/*
 * Failure event for a status lookup; message is server text or null.
 */
package com.qualavan.idfetch;

public class FetchResult {
    boolean success;
    String message;

    public FetchResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
