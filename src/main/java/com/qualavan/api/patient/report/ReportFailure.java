package com.qualavan.api.patient.report;

/**
 * Every shown caller passes false for success. The message may be null.
 */
public class ReportFailure {

    // (@nullable) message returned by the server; null when none could be read
    String message;

    boolean success;



    public ReportFailure(boolean responseType, String message) {
        this.success = responseType;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
