/*
 * Success event for a vault user upload, holding the UserUploadResponse whose result read
 * "success" in any letter case.
 */
package com.qualavan.userregister;

import com.qualavan.PatientModule.model.UserUploadResponse;

public class RegisterPayload {
    boolean success;
    UserUploadResponse payload;
    public RegisterPayload (boolean success, UserUploadResponse payload) {
        this.success = success;
        this.payload = payload;
    }

    public UserUploadResponse getPayload() {
        return payload;
    }
}
