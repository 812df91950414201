/*
 * Event PatientRosterRequester posts for any 2xx eligibility response, without checking a status
 * flag; getRoster returns the SessionHolder body.
 */
package com.qualavan.api.patient.roster;

import com.qualavan.PatientModule.model.SessionHolder;

public class RosterSuccess {

    // response body returned by the api
    SessionHolder roster;

    boolean success;



    public RosterSuccess(boolean responseType, SessionHolder response) {
        this.success = responseType;
        this.roster = response;
    }

    public SessionHolder getRoster() {
        return roster;
    }
}
