/*
 * Event that NurseUpdater posts when acceptOrder gets a 2xx reply whose ApiResponse status is
 * true, carrying that response.
 */
package com.qualavan.api.nurse.acceptorder;

import com.qualavan.NurseModule.model.ApiResponse;

public class NurseUpdateResult {
    boolean success;
    ApiResponse nurse;

    public NurseUpdateResult(boolean success, ApiResponse nurse) {
        this.success = success;
        this.nurse = nurse;
    }

    public ApiResponse getNurse() {
        return nurse;
    }
}
