package com.qualavan.api.patient.cartitem;

/**
 * Every shown caller passes false for success. The message may be null.
 */
public class LookupFailure {

    // (@nullable) message returned by the server; null when none could be read
    String message;

    boolean success;



    public LookupFailure(boolean responseType, String message) {
        this.success = responseType;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
