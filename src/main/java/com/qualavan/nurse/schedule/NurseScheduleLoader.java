/*
 * Calls the API service's checkNursePatientAvailability and turns the asynchronous reply into an
 * event on the EventBus in publisher. checkPatientAvailability stores the bus and enqueues the
 * call. A 2xx reply posts ResultData carrying the body and the caller's statusCode; an HTTP error
 * posts ResultMessage with the error body's message; a failed call posts ResultMessage with a null
 * message. For example, a successful call made with statusCode 3 yields a ResultData whose
 * getStatusCode() returns 3.
 */
package com.qualavan.nurse.schedule;

import com.qualavan.NurseModule.model.PatientAvailabilityRequest;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Posts a PatientAvailabilityRequest from value, orderId and type; statusCode is not sent and only
 * travels back in ResultData.
 */
public class NurseScheduleLoader {
    org.greenrobot.eventbus.EventBus publisher;

    public void checkPatientAvailability(ApiClient client, String value, String orderId, String type, int statusCode){
        publisher = ApiClientHolder.getClient();
        PatientAvailabilityRequest dataPacket = new PatientAvailabilityRequest(value, orderId, type);
        Call<PatientAvailabilityRequest> call = client.getApiService().checkNursePatientAvailability(dataPacket);
        call.enqueue(new Callback<PatientAvailabilityRequest>(){
            @Override
            public void onResponse(Call<PatientAvailabilityRequest> call, Response<PatientAvailabilityRequest> response) {
                // There is no getStatus check here: any body that passes response.isSuccessful()
                // becomes ResultData.
                if(response.isSuccessful()){
                    PatientAvailabilityRequest loginResponse = response.body();
                    // The response type is PatientAvailabilityRequest, the same class as the
                    // request; ResultData.success is always true on this path.
                    publisher.post(new ResultData(response.isSuccessful(), loginResponse, statusCode));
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
            public void onFailure(Call<PatientAvailabilityRequest> call, Throwable t){
                // No statusCode reaches failure events, because ResultMessage has no field to
                // carry it.
                publisher.post(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
