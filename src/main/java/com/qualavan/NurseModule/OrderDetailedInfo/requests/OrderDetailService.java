package com.qualavan.NurseModule.OrderDetailedInfo.requests;

import com.qualavan.api.ApiClient;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.api.nurse.treatment.TreatmentStatusCaller;
import com.qualavan.nurse.status.NurseStatusUpdater;
import com.qualavan.remote.patientcreate.PatientCreateTask;

/**
 * Each method builds a new helper per call and passes its arguments straight through. Nothing is
 * kept between calls.
 */
public class OrderDetailService {


    public void getOrderDetail(ApiClient apiClient, String orderId) {
        IdFetcher chain = new IdFetcher();
        chain.fetchById(apiClient, orderId);
    }

    public void updateOrderStatus(ApiClient apiClient, String orderId, int status) {
        NurseStatusUpdater chain = new NurseStatusUpdater();
        chain.updateStatus(apiClient, orderId, status);
    }

    public void updateOrderNotes(ApiClient apiClient, String orderId, String nurseId, String notes) {
        PatientCreateTask chain = new PatientCreateTask();
        chain.fetchPatientDetails(apiClient, orderId, nurseId, notes);
    }

    /**
     * Arguments reach updateTreatmentStatus in the order they arrive, with status last.
     */
    public void updateOrderAddOns(ApiClient apiClient, String orderId, String nurseId, String notes, int status) {
        TreatmentStatusCaller chain = new TreatmentStatusCaller();
        chain.updateTreatmentStatus(apiClient, orderId, nurseId, notes, status);
    }
}
