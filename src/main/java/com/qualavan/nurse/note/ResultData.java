package com.qualavan.nurse.note;

import com.qualavan.NurseModule.model.SessionResponse;

/**
 * Built only when getStatus returned true; success repeats response.isSuccessful().
 */
public class ResultData {
    boolean success;
    SessionResponse data;
    public ResultData(boolean success, SessionResponse data){
        this.success = success;
        this.data = data;
    }

    public SessionResponse getData() {
        return data;
    }
}
