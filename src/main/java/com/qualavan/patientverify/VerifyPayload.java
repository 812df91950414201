/*
 * Success event for a verify call, holding the parsed SignUpResponse and the requestId the caller
 * passed in.
 */
package com.qualavan.patientverify;

import com.qualavan.PatientModule.model.SignUpResponse;

public class VerifyPayload {
    boolean success;
    SignUpResponse payload;
    int requestId;
    public VerifyPayload (boolean success, SignUpResponse payload, int requestId) {
        this.success = success;
        this.payload = payload;
        this.requestId = requestId;
    }

    public SignUpResponse getPayload() {
        return payload;
    }

    /**
     * Returns the caller's number unchanged, e.g. verify(client, id, 3) yields 3 here, letting a
     * subscriber match the event to its call.
     */
    public int getRequestId() {
        return requestId;
    }
}
