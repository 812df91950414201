package com.qualavan.nurse.status;

import com.qualavan.NurseModule.model.CodedResponse;

/**
 * Built only when getStatus returned true; success repeats response.isSuccessful().
 */
public class ResultData {
    boolean success;
    CodedResponse data;
    public ResultData(boolean success, CodedResponse data){
        this.success = success;
        this.data = data;
    }
}
