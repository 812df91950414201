package com.qualavan.request.update;

import com.qualavan.NurseModule.api.cart.ResultResponse;

/**
 * Built by UpdateSender with success true and the package-wise cart detail reply body.
 */
public class SuccessResult {
    boolean success;
    ResultResponse data;

    public SuccessResult(boolean success,  ResultResponse data) {
        this.success = success;
        this.data = data;
    }

    public ResultResponse getData() {
        return data;
    }
}
