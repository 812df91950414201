package com.qualavan.patient.assign;

import com.qualavan.NurseModule.model.patient.PatientRecord;
import com.qualavan.PatientModule.model.ResultStatusResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Sends the given PatientRecord and gets back a ResultStatusResponse; each callback run ends in
 * one publisher.d call.
 */
public class PatientAssignLoader {
    org.a.a.c_2 publisher;
    public void assignPatient(ApiClient client, PatientRecord dataPacket){
        // Callbacks read this field when they run, so they use the publisher stored by the latest
        // call.
        publisher = ApiClientHolder.getClient();
        d.b_2<ResultStatusResponse> call = client.getApiService().postAssign(dataPacket);
        call.a(new d.d_2<ResultStatusResponse>(){
            @Override
            public void a(d.b_2<ResultStatusResponse> call, l<ResultStatusResponse> response) {
                if(response.b()){
                    ResultStatusResponse loginResponse = response.c();
                    // A body whose getStatus is false goes out as ResultMessage with its own
                    // message, not ResultPatient.
                    if(loginResponse.getStatus()){
                        publisher.d(new ResultPatient(response.b(), loginResponse));
                    }
                    else{
                        publisher.d(new ResultMessage(false, loginResponse.getMessage()));
                    }
                }
                else{
                    // Read the server's message from the error body
                    e errorConverter = client.apiRetrofit.b(ErrorBody.class, new Annotation[0]);
                    try {
                        // A null errorBody or a thrown conversion both lead to a null message.
                        ErrorBody errorBody = (ErrorBody) errorConverter.a(response.d());
                        String apiMessage = errorBody.message;
                        publisher.d(new ResultMessage(false, apiMessage));
                    }
                    catch(Exception e){
                        e.printStackTrace();
                        publisher.d(new ResultMessage(false, null));
                    }
                }
            }

            @Override
            public void a(d.b_2<ResultStatusResponse> call, Throwable t){
                publisher.d(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
