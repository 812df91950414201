/*
 * Event that NurseSearcher posts when the medical-info request returns 2xx with status true;
 * getNurse returns that PatientResponse.
 */
package com.qualavan.api.nurse.medicalrecord;

import com.qualavan.NurseModule.model.patient.PatientResponse;

public class NurseSearchResult {
    boolean success;
    PatientResponse nurse;

    public NurseSearchResult(boolean success, PatientResponse nurse) {
        this.success = success;
        this.nurse = nurse;
    }

    public PatientResponse getNurse() {
        return nurse;
    }
}
