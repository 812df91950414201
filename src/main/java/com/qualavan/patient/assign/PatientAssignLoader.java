/*
 * Calls the API service's postPatientMedicalInfo with a PatientRecord and reports the reply as an
 * event on the EventBus kept in publisher. saveMedicalInfo stores the bus and enqueues the call,
 * returning before any reply. The callback posts ResultPatient when the reply is 2xx and its
 * status is true, and ResultMessage in every other case, carrying the server's message or null.
 */
package com.qualavan.patient.assign;

import com.qualavan.NurseModule.model.patient.PatientRecord;
import com.qualavan.PatientModule.model.ResultStatusResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends the given PatientRecord and gets back a ResultStatusResponse; each callback run ends in
 * one publisher.post call.
 */
public class PatientAssignLoader {
    org.greenrobot.eventbus.EventBus publisher;
    public void saveMedicalInfo(ApiClient client, PatientRecord dataPacket){
        // publisher is read by the callback at run time rather than captured here, so calling
        // saveMedicalInfo again first sends the pending event to the newly stored bus.
        publisher = ApiClientHolder.getClient();
        Call<ResultStatusResponse> call = client.getApiService().postPatientMedicalInfo(dataPacket);
        call.enqueue(new Callback<ResultStatusResponse>(){
            @Override
            public void onResponse(Call<ResultStatusResponse> call, Response<ResultStatusResponse> response) {
                if(response.isSuccessful()){
                    ResultStatusResponse loginResponse = response.body();
                    if(loginResponse.getStatus()){
                        publisher.post(new ResultPatient(response.isSuccessful(), loginResponse));
                    }
                    else{
                        publisher.post(new ResultMessage(false, loginResponse.getMessage()));
                    }
                }
                else{
                    // Read the server's message from the error body
                    Converter errorConverter = client.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody errorBody = (ErrorBody) errorConverter.convert(response.errorBody());
                        String apiMessage = errorBody.message;
                        publisher.post(new ResultMessage(false, apiMessage));
                    }
                    catch(Exception e){
                        e.printStackTrace();
                        publisher.post(new ResultMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultStatusResponse> call, Throwable t){
                // Network or processing failures end here with a null message; the Throwable is
                // discarded.
                publisher.post(new ResultMessage(false, null));
            }
        });
    }

    /**
     * Target type for the error-body converter; the callback reads only message from it.
     */
    static class ErrorBody {
        String message;
    }
}
