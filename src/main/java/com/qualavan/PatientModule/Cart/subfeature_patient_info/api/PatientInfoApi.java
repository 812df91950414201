/*
 * Passes the given client and zip code to fetchPatient on a new FetchPatientService and returns
 * nothing itself.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_info.api;

import com.qualavan.api.ApiClient;
import com.qualavan.fetchpatient.FetchPatientService;

public class PatientInfoApi {

    public void validateZipCode(ApiClient client, String zipCode){
        new FetchPatientService().fetchPatient(client, zipCode);
    }
}
