/*
 * Success event posted by PatientHistoryCaller, carrying the flag it passes and the
 * TrackingResponse that getData returns.
 */
package com.qualavan.api.patient.history;

import com.qualavan.PatientModule.tracking.TrackingResponse;

public class PatientHistoryResult {

    boolean success;
    TrackingResponse data;

    public PatientHistoryResult(boolean success, TrackingResponse data) {
        this.success = success;
        this.data = data;
    }

    public TrackingResponse getData() {
        return data;
    }
}
