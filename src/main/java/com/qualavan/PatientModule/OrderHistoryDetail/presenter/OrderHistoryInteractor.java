package com.qualavan.PatientModule.OrderHistoryDetail.presenter;

import com.qualavan.api.ApiClient;
import com.qualavan.detailsubmit.DetailSubmitter;
import com.qualavan.remote.patientcreate.PatientCreateTask;

/**
 * The requests of the patient's order history screens.
 * Each method builds a new helper per call and passes its arguments straight through; the results
 * come back on the EventBus.
 */
public class OrderHistoryInteractor {

    /**
     * Order detail ("GetPatientDetails"), the same request the doctor and nurse detail screens
     * send: order id, user id and a third key, in this order.
     */
    public void fetchOrderDetail(ApiClient apiClient, String orderId, String userId, String accessToken) {
        new PatientCreateTask().fetchPatientDetails(apiClient, orderId, userId, accessToken);
    }

    /**
     * The patient's order history ("History"); the reply carries the order list.
     */
    public void fetchOrderHistory(ApiClient apiClient, String userId) {
        new DetailSubmitter().fetchHistory(apiClient, userId);
    }
}
