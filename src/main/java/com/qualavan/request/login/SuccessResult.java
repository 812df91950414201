package com.qualavan.request.login;

import com.qualavan.NurseModule.api.cart.PackagesResponse;

/**
 * Built by LoginSender with success true and the cart packages reply body.
 */
public class SuccessResult {
    boolean success;
    PackagesResponse data;

    public SuccessResult(boolean success, PackagesResponse data) {
        this.success = success;
        this.data = data;
    }

    public PackagesResponse getData() {
        return data;
    }
}
