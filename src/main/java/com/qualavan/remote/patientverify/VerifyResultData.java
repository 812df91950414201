/*
 * Success event of the verify task; it has no accessors, so only same-package code reads it.
 */
package com.qualavan.remote.patientverify;

import com.qualavan.PatientModule.response.SimpleResponse;

public class VerifyResultData {
    boolean success;
    SimpleResponse data;

    public VerifyResultData(boolean success, SimpleResponse data) {
        this.success = success;
        this.data = data;
    }
}
