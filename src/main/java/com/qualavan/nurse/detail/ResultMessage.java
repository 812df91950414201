package com.qualavan.nurse.detail;

/**
 * Always built with success false; message may be null.
 */
public class ResultMessage {
    boolean success;
    String message;
    public ResultMessage(boolean success, String message){
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
