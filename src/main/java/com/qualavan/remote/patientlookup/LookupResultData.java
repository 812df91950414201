/*
 * Success event of the lookup task holding the tracking reply; with no accessors, only
 * same-package code can read it.
 */
package com.qualavan.remote.patientlookup;

import com.qualavan.PatientModule.tracking.TrackingResponse;

public class LookupResultData {
    boolean success;
    TrackingResponse data;

    public LookupResultData(boolean success, TrackingResponse data) {
        this.success = success;
        this.data = data;
    }
}
