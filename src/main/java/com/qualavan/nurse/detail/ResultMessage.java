package com.qualavan.nurse.detail;

/**
 * Built with success false except in NurseDetailLoader; message may be null.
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
