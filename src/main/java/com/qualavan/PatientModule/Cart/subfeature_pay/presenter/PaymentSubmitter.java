/*
 * Hands the order, the user's profile and the API client to makePayment on a fresh ReportSubmitter
 * each call; it keeps no state and returns nothing.
 */
package com.qualavan.PatientModule.Cart.subfeature_pay.presenter;

import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.PatientModule.model.order.OrderRequest;
import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.report.ReportSubmitter;

/**Class which is responsible for submitting payment data**/

public class PaymentSubmitter {

    public void submitPayment(ApiClient apiClient, OrderRequest payModel, PatientInfo patientInfo) {

        new ReportSubmitter().makePayment(apiClient, payModel, patientInfo);
    }
}
