/*
 * Event that DoctorUpdater posts when the status update returns 2xx with status true; it holds
 * that StatusResponse, and the success flag has no getter.
 */
package com.qualavan.api.doctor.status;

import com.qualavan.DoctorModule.model.StatusResponse;

public class DoctorUpdateResult {
    boolean success;
    StatusResponse doctor;

    public DoctorUpdateResult(boolean success, StatusResponse doctor) {
        this.success = success;
        this.doctor = doctor;
    }

    public StatusResponse getDoctor() {
        return doctor;
    }
}
