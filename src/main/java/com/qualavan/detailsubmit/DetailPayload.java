/*
 * Success event for a history lookup; DetailSubmitter builds it only after an HTTP success whose
 * body status is true, so success is then true.
 */
package com.qualavan.detailsubmit;

import com.qualavan.PatientModule.response.DataListResponse;

public class DetailPayload {
    boolean success;
    DataListResponse payload;
    public DetailPayload (boolean success, DataListResponse payload) {
        this.success = success;
        this.payload = payload;
    }

    public DataListResponse getPayload() {
        return payload;
    }
}
