/*
 * Event PatientSearchRequester posts when the package-wise cart call returns 2xx and the
 * StatusMessage status is true; getPatient returns that body.
 */
package com.qualavan.api.patient.search;

import com.qualavan.PatientModule.Cart.StatusMessage;

public class SearchSuccess {

    // response body returned by the api
    StatusMessage patient;

    boolean success;



    public SearchSuccess(boolean responseType, StatusMessage response) {
        this.success = responseType;
        this.patient = response;
    }

    public StatusMessage getPatient() {
        return patient;
    }
}
