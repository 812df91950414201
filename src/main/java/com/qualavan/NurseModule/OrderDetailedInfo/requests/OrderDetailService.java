package com.qualavan.NurseModule.OrderDetailedInfo.requests;

import com.qualavan.api.ApiClient;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.api.nurse.login.NurseLoginCaller;
import com.qualavan.nurse.status.NurseStatusUpdater;
import com.qualavan.remote.patientcreate.PatientCreateTask;

/**
 * Each method builds a new helper per call and passes its arguments straight through. Nothing is
 * kept between calls.
 */
public class OrderDetailService {


    public void fetchNurseStatus(ApiClient apiClient, String nurseId) {
        IdFetcher chain = new IdFetcher();
        chain.fetchById(apiClient, nurseId);
    }

    public void updateNurseStatus(ApiClient apiClient, String nurseId, int status) {
        NurseStatusUpdater chain = new NurseStatusUpdater();
        chain.updateStatus(apiClient, nurseId, status);
    }

    public void loadPatientDetails(ApiClient apiClient, String orderId, String nurseId, String patientId) {
        PatientCreateTask chain = new PatientCreateTask();
        chain.createPatient(apiClient, orderId, nurseId, patientId);
    }

    /**
     * Arguments reach login in the order they arrive, with status last.
     */
    public void updateTreatmentStatus(ApiClient apiClient, String orderId, String nurseId, String patientId, int status) {
        NurseLoginCaller chain = new NurseLoginCaller();
        chain.login(apiClient, orderId, nurseId, patientId, status);
    }
}
