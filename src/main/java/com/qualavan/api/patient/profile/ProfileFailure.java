package com.qualavan.api.patient.profile;

/**
 * Every shown caller passes false for success. The message may be null.
 */
public class ProfileFailure {

    // (@nullable) message returned by the server; null when none could be read
    String message;

    boolean success;



    public ProfileFailure(boolean responseType, String message) {
        this.success = responseType;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
