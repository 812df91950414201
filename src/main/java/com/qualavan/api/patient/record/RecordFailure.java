package com.qualavan.api.patient.record;

/**
 * Every shown caller passes false for success. The message may be null.
 */
public class RecordFailure {

    // (@nullable) message returned by the server; null when none could be read
    String message;

    boolean success;



    public RecordFailure(boolean responseType, String message) {
        this.success = responseType;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
