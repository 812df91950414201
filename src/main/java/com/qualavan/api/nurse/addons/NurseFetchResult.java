/*
 * Event that NurseFetcher posts when the add-ons request returns 2xx with status true, holding
 * that StatusResponse body.
 */
package com.qualavan.api.nurse.addons;

import com.qualavan.NurseModule.model.StatusResponse;

public class NurseFetchResult {
    boolean success;
    StatusResponse nurse;

    public NurseFetchResult(boolean success, StatusResponse nurse) {
        this.success = success;
        this.nurse = nurse;
    }

    public StatusResponse getNurse() {
        return nurse;
    }
}
