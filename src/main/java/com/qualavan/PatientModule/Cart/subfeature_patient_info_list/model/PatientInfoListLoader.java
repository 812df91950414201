/*
 * Forwards patient-list screen actions to separate request helpers. Each call builds a new helper
 * and passes it the ApiClient along with the request data. None of the methods return anything, so
 * results come only from what those helpers do with the client.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_info_list.model;

import com.qualavan.PatientModule.model.order.OrderListRequest;
import com.qualavan.api.ApiClient;
import com.qualavan.fetchrecord.FetchRecordService;
import com.qualavan.api.patient.record.PatientRecordRequester;
import com.qualavan.patientverify.PatientVerifier;
import com.qualavan.treatment.request.TreatmentStatusRequester;
import com.qualavan.userregister.UserRegistrar;

public class PatientInfoListLoader {


    public void savePatientInfo(ApiClient apiClient,OrderListRequest prequest){
        new FetchRecordService().savePatientsIntoOrder(apiClient,prequest);
    }


    public void loadPatientList(ApiClient apiClient,String auth){
        new PatientRecordRequester().fetchPatientList(apiClient,auth);
    }

    /**
     * Email and position are passed through unchanged to the requester, as are phone and position
     * in checkPhone.
     */
    public void checkEmail(ApiClient apiClient,String email,int position){
        new TreatmentStatusRequester().checkEmailExists(apiClient,email,position);
    }


    /**
     * Email, password and key go straight to the registrar with no checks here.
     */
    public void signUpTrueVault(ApiClient apiClient,String email, String password, String apiKey){
        new UserRegistrar().register(apiClient,email,password,apiKey);
    }


    public void checkPhone(ApiClient apiClient,String phone,int position){
        new PatientVerifier().verify(apiClient,phone,position);
    }

}
