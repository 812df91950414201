/*
 * Starts the two server requests behind the patient info screen: a zip code check through a
 * fetch-patient service, and a lookup of an existing order's address. Each call builds a fresh
 * caller and returns nothing.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info.actions;

import com.qualavan.api.ApiClient;
import com.qualavan.fetchpatient.FetchPatientService;
import com.qualavan.api.patient.lookup.PatientLookupCaller;

public class PatientInfoActions {
    public void validateZipCode(ApiClient session, String zipCode) {
        FetchPatientService fetchPatientService = new FetchPatientService();
        fetchPatientService.fetchPatient(session, zipCode);
    }

    public void loadOrderAddress(ApiClient session, String orderId) {
        PatientLookupCaller patientLookupCaller = new PatientLookupCaller();
        patientLookupCaller.fetchOrderAddress(session, orderId);
    }
}
