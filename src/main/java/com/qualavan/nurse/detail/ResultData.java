package com.qualavan.nurse.detail;

import com.qualavan.NurseModule.model.order.CartResponse;

/**
 * Built only when getStatus is true; success repeats response.isSuccessful().
 */
public class ResultData {
    boolean success;
    CartResponse data;
    public ResultData(boolean success, CartResponse data){
        this.success = success;
        this.data = data;
    }

    public CartResponse getData() {
        return data;
    }
}
