/*
 * Event PatientProfileRequester posts when a removal call returns 2xx and the VerifyResponse
 * body's status is true.
 */
package com.qualavan.api.patient.profile;

import com.qualavan.PatientModule.model.VerifyResponse;

public class ProfileSuccess {

    // response body returned by the api
    VerifyResponse profile;

    boolean success;



    public ProfileSuccess(boolean responseType, VerifyResponse response) {
        this.success = responseType;
        this.profile = response;
    }
}
