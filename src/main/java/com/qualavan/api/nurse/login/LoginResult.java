package com.qualavan.api.nurse.login;

import com.qualavan.NurseModule.model.BookingResponse;

/**
 * Posted only after HTTP success and a true status flag.
 */
public class LoginResult {

    boolean success;
    BookingResponse.Result data;

    public LoginResult(boolean success, BookingResponse.Result data) {
        this.success = success;
        this.data = data;
    }

    public BookingResponse.Result getData() {
        return data;
    }
}
