/*
 * Success event for the register call. Its flag and CheckResponse have no getter, so only code in
 * this package can read them.
 */
package com.qualavan.api.patient.register;

import com.qualavan.PatientModule.model.CheckResponse;

public class PatientRegisterResult {

    boolean success;
    CheckResponse data;

    public PatientRegisterResult(boolean success, CheckResponse data) {
        this.success = success;
        this.data = data;
    }
}
