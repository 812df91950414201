/*
 * Event ReportSubmitter posts when the payment call returns 2xx with a true status flag; getReport
 * hands subscribers the RegistrationResponse body.
 */
package com.qualavan.api.patient.report;

import com.qualavan.PatientModule.model.RegistrationResponse;

public class ReportSuccess {

    RegistrationResponse report;

    boolean success;



    public ReportSuccess(boolean responseType, RegistrationResponse response) {
        this.success = responseType;
        this.report = response;
    }

    public RegistrationResponse getReport() {
        return report;
    }
}
