/*
 * Forwards each order-screen request to a new helper object from its API package, passing the
 * ApiClient, ids and status through unchanged. No method returns a value and the class keeps no
 * fields, so one instance can serve every call.
 */
package com.qualavan.NurseModule.OrderDetailedInfo.requests;

import com.qualavan.api.ApiClient;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.api.nurse.treatment.TreatmentStatusCaller;
import com.qualavan.nurse.status.NurseStatusUpdater;
import com.qualavan.remote.patientcreate.PatientCreateTask;

public class OrderDetailService {


    public void fetchNurseStatus(ApiClient apiClient, String nurseId) {
        new IdFetcher().fetchStatus(apiClient, nurseId);
    }

    /**
     * The fragment sends 1 when the availability switch is turned on and 2 when it is turned off.
     */
    public void updateNurseStatus(ApiClient apiClient, String nurseId, int status) {
        new NurseStatusUpdater().updateStatus(apiClient, nurseId, status);
    }

    public void loadPatientDetails(ApiClient apiClient, String orderId, String nurseId, String patientId) {
        new PatientCreateTask().fetchPatientDetails(apiClient, orderId, nurseId, patientId);
    }

    /**
     * Arguments reach updateTreatmentStatus in the order they arrive, with status last.
     */
    public void updateTreatmentStatus(ApiClient apiClient, String orderId, String nurseId, String patientId, int status) {
        new TreatmentStatusCaller().updateTreatmentStatus(apiClient, orderId, nurseId, patientId, status);
    }
}
