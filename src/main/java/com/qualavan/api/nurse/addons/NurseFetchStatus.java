/*
 * Event that NurseFetcher posts on every other outcome; its message is set only from a parsed
 * error body.
 */
package com.qualavan.api.nurse.addons;

public class NurseFetchStatus {
    boolean success;
    String message;

    public NurseFetchStatus(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
