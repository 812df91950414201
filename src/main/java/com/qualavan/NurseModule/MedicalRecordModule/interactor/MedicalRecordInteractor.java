/*
 * Passes a patient record's save or load request to a helper object built anew on each call;
 * neither method returns anything, so the caller gets no result back from these calls.
 */
package com.qualavan.NurseModule.MedicalRecordModule.interactor;

import com.qualavan.NurseModule.model.patient.PatientRecord;
import com.qualavan.api.ApiClient;
import com.qualavan.patient.assign.PatientAssignLoader;
import com.qualavan.api.nurse.medicalrecord.NurseSearcher;

public class MedicalRecordInteractor {

    public void saveMedicalRecord(ApiClient apiClient, PatientRecord medicalRecord ){
        new PatientAssignLoader().saveMedicalInfo(apiClient, medicalRecord);
    }

    public void loadMedicalRecord(ApiClient apiClient, String patientId, String orderId ){
        new NurseSearcher().fetchMedicalInfo(apiClient,patientId,orderId);
    }

}
