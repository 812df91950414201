/*
 * Event PatientRecordRequester posts when the sub-patient list call returns 2xx and the body's
 * status is true; getRecord returns that body.
 */
package com.qualavan.api.patient.record;

import com.qualavan.PatientModule.model.PatientListResponse;

public class RecordSuccess {

    // response body returned by the api
    PatientListResponse record;

    boolean success;



    public RecordSuccess(boolean responseType, PatientListResponse response) {
        this.success = responseType;
        this.record = response;
    }

    public PatientListResponse getRecord() {
        return record;
    }
}
