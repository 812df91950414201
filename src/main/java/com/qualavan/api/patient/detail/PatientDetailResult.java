/*
 * Success event posted by PatientDetailCaller, carrying the flag it passes and the
 * PackagesResponse body returned by getData.
 */
package com.qualavan.api.patient.detail;

import com.qualavan.PatientModule.Cart.PackagesResponse;

public class PatientDetailResult {

    boolean success;
    PackagesResponse data;

    public PatientDetailResult(boolean success, PackagesResponse data) {
        this.success = success;
        this.data = data;
    }

    public PackagesResponse getData() {
        return data;
    }
}
