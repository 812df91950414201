/*
 * Event object the check task posts when the profile request succeeds and the server's status flag
 * is true, holding that profile reply.
 */
package com.qualavan.remote.patientcheck;

import com.qualavan.PatientModule.model.profile.PatientProfileResponse;

public class CheckResultData {
    boolean success;
    PatientProfileResponse data;

    public CheckResultData(boolean success, PatientProfileResponse data) {
        this.success = success;
        this.data = data;
    }

    public PatientProfileResponse getData() {
        return data;
    }
}
