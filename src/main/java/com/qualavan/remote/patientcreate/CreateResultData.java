/*
 * Event object the create task posts with the server's validation reply when the request succeeds
 * and its status is true.
 */
package com.qualavan.remote.patientcreate;

import com.qualavan.PatientModule.validation.ValidationResponse;

public class CreateResultData {
    boolean success;
    ValidationResponse data;

    public CreateResultData(boolean success, ValidationResponse data) {
        this.success = success;
        this.data = data;
    }

    public ValidationResponse getData() {
        return data;
    }
}
