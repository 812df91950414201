package com.qualavan.PatientModule.Cart.subfeature_patient_info_list.model;

import com.qualavan.PatientModule.model.order.OrderListRequest;
import com.qualavan.api.ApiClient;
import com.qualavan.fetchrecord.FetchRecordService;
import com.qualavan.api.patient.record.PatientRecordRequester;
import com.qualavan.patientverify.PatientVerifier;
import com.qualavan.treatment.request.TreatmentStatusRequester;
import com.qualavan.userregister.UserRegistrar;

/**
 * Each method builds a new requester and passes the client and arguments through in the same
 * order. Nothing is kept between calls, and no method returns a result.
 */
public class PatientInfoListLoader {


    public void savePatientInfo(ApiClient apiClient,OrderListRequest prequest){
        new FetchRecordService().savePatientsIntoOrder(apiClient,prequest);
    }


    public void loadPatientList(ApiClient apiClient,String auth){
        new PatientRecordRequester().fetchRecord(apiClient,auth);
    }

    public void loadAppointments(ApiClient apiClient,String auth,int operation){
        new TreatmentStatusRequester().checkEmailExists(apiClient,auth,operation);
    }


    public void loadBills(ApiClient apiClient,String requestTag, String auth, String invoiceTag){
        new UserRegistrar().register(apiClient,requestTag,auth,invoiceTag);
    }


    public void loadPrescriptions(ApiClient apiClient,String auth,int operation){
        new PatientVerifier().verify(apiClient,auth,operation);
    }

}
