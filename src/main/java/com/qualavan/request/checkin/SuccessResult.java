/*
 * Success event posted by CheckinSender, carrying the parsed BasicResponse reply that getData
 * hands to bus subscribers.
 */
package com.qualavan.request.checkin;

import com.qualavan.NurseModule.api.status.BasicResponse;

public class SuccessResult {
    boolean success;
    BasicResponse data;

    public SuccessResult(boolean success, BasicResponse data) {
        this.success = success;
        this.data = data;
    }

    public BasicResponse getData() {
        return data;
    }
}
