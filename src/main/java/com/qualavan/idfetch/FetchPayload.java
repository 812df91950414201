/*
 * Success event for a status lookup, carrying the OtpResponse body returned with a true status.
 */
package com.qualavan.idfetch;

import com.qualavan.PatientModule.model.OtpResponse;

public class FetchPayload {
    boolean success;
    OtpResponse payload;
    public FetchPayload (boolean success, OtpResponse payload) {
        this.success = success;
        this.payload = payload;
    }

    public OtpResponse getPayload() {
        return payload;
    }
}
