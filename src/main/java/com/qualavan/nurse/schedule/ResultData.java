/*
 * Success event from checkPatientAvailability; the only constructor overwrites the -1 initializer,
 * so statusCode is exactly the value the caller passed.
 */
package com.qualavan.nurse.schedule;

import com.qualavan.NurseModule.model.PatientAvailabilityRequest;

public class ResultData {
    boolean success;
    PatientAvailabilityRequest data;
    int statusCode = -1;
    public ResultData(boolean success, PatientAvailabilityRequest data, int statusCode){
        this.success = success;
        this.data = data;
        this.statusCode = statusCode;
    }

    public PatientAvailabilityRequest getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
