/*
 * Success event for a forgotPassword call, carrying the ProfileResponse body that came back with a
 * true status.
 */
package com.qualavan.formsubmit;

import com.qualavan.PatientModule.model.ProfileResponse;

public class FormPayload {
    boolean success;
    ProfileResponse payload;
    public FormPayload (boolean success, ProfileResponse payload) {
        this.success = success;
        this.payload = payload;
    }

    public ProfileResponse getPayload() {
        return payload;
    }
}
