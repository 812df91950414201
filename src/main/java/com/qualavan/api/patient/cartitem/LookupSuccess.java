/*
 * Event PatientLookupRequester posts when a cart-detail call returns 2xx and the body's status is
 * true; getPatient returns that StatusResponse.
 */
package com.qualavan.api.patient.cartitem;

import com.qualavan.PatientModule.Cart.StatusResponse;

public class LookupSuccess {

    // response body returned by the api
    StatusResponse patient;

    boolean success;



    public LookupSuccess(boolean responseType, StatusResponse response) {
        this.success = responseType;
        this.patient = response;
    }

    public StatusResponse getPatient() {
        return patient;
    }
}
