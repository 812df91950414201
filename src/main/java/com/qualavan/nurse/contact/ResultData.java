package com.qualavan.nurse.contact;

import com.qualavan.NurseModule.model.CheckoutResponse;

/**
 * Built only when getStatus returned true; success repeats response.isSuccessful().
 */
public class ResultData {
    boolean success;
    CheckoutResponse data;
    public ResultData(boolean success, CheckoutResponse data){
        this.success = success;
        this.data = data;
    }

    public CheckoutResponse getData() {
        return data;
    }
}
