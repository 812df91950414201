package com.qualavan.remote.patientcheck;

import com.qualavan.PatientModule.Cart.StatusResponse;

/**
 * Built only after a 2xx response whose status flag was true.
 */
public class CheckResultData {
    boolean success;
    StatusResponse data;

    public CheckResultData(boolean success, StatusResponse data) {
        this.success = success;
        this.data = data;
    }
}
