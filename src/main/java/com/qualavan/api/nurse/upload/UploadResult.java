/*
 * Success event posted by NurseUploadCaller, pairing its flag with the parsed upload reply that
 * getData returns.
 */
package com.qualavan.api.nurse.upload;

import com.qualavan.NurseModule.model.MessageResponse;

public class UploadResult {

    boolean success;
    MessageResponse data;

    public UploadResult(boolean success, MessageResponse data) {
        this.success = success;
        this.data = data;
    }

    public MessageResponse getData() {
        return data;
    }
}
