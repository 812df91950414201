/*
 * Success event posted by PatientLookupCaller, carrying the body status flag and the
 * StatusResponse that getData returns.
 */
package com.qualavan.api.patient.lookup;

import com.qualavan.model.StatusResponse;

public class PatientLookupResult {

    boolean success;
    private StatusResponse data;

    public PatientLookupResult(boolean success, StatusResponse data) {
        this.success = success;
        this.data = data;
    }

    public StatusResponse getData() {
        return data;
    }
}
