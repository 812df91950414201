/*
 * Success event of the register task, holding the payment configuration reply whose status was
 * true.
 */
package com.qualavan.remote.userregister;

import com.qualavan.PatientModule.model.ConfigResponse;

public class RegisterResultData {
    boolean success;
    ConfigResponse data;

    public RegisterResultData(boolean success, ConfigResponse data) {
        this.success = success;
        this.data = data;
    }

    public ConfigResponse getData() {
        return data;
    }
}
