package com.qualavan.userregister;

import com.qualavan.PatientModule.model.ResultResponse;

/**
 * Success outcome, posted only when the result equals "success" ignoring case.
 */
public class RegisterPayload {
    boolean success;
    ResultResponse payload;
    public RegisterPayload (boolean success, ResultResponse payload) {
        this.success = success;
        this.payload = payload;
    }
}
