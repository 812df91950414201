/*
 * Failure event for an email check: success is false, and message holds the server's text or null.
 */
package com.qualavan.treatment.request;

public class RequestResult {
    boolean success;
    String message;
    public  RequestResult(boolean status, String message){

        this.success = status;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
