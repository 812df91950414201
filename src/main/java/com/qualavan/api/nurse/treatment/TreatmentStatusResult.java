/*
 * Success event posted by TreatmentStatusCaller, pairing the flag it passes (true in that branch)
 * with the parsed reply that getData returns.
 */
package com.qualavan.api.nurse.treatment;

import com.qualavan.NurseModule.model.BookingResponse;

public class TreatmentStatusResult {

    boolean success;
    BookingResponse.Result data;

    public TreatmentStatusResult(boolean success, BookingResponse.Result data) {
        this.success = success;
        this.data = data;
    }

    public BookingResponse.Result getData() {
        return data;
    }
}
