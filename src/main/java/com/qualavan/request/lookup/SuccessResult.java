/*
 * Success event posted by LookupSender, carrying the StatusResponse reply whose isSuccess was
 * true.
 */
package com.qualavan.request.lookup;

import com.qualavan.NurseModule.api.cart.StatusResponse;

public class SuccessResult {
    boolean success;
    StatusResponse data;

    public SuccessResult(boolean success,  StatusResponse data) {
        this.success = success;
        this.data = data;
    }

    public StatusResponse getData() {
        return data;
    }
}
