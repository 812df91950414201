/*
 * Success event for a checkUserRole call, carrying the ChangePasswordResponse body the server
 * returned with a true status.
 */
package com.qualavan.recordsubmit;

import com.qualavan.PatientModule.model.ChangePasswordResponse;

public class RecordPayload {
    boolean success;
    ChangePasswordResponse payload;
    public RecordPayload (boolean success, ChangePasswordResponse payload) {
        this.success = success;
        this.payload = payload;
    }

    public ChangePasswordResponse getPayload() {
        return payload;
    }
}
