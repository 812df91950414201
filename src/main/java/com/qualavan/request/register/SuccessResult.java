package com.qualavan.request.register;

import com.qualavan.NurseModule.api.order.CheckoutResponse;

/**
 * Built by RegisterSender with success true and the package detail reply body.
 */
public class SuccessResult {
    boolean success;
    CheckoutResponse data;

    public SuccessResult(boolean success,  CheckoutResponse data) {
        this.success = success;
        this.data = data;
    }

    public CheckoutResponse getData() {
        return data;
    }
}
