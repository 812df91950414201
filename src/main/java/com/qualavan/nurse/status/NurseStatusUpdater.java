/*
 * Calls the API service's updateNurseStatus and reports the reply as an event on the EventBus kept
 * in publisher. updateStatus stores the bus and enqueues the call, so it returns before any event
 * exists. Subscribers receive ResultData holding the body when the reply is 2xx and its status is
 * true, and ResultMessage in every other case.
 */
package com.qualavan.nurse.status;

import com.qualavan.NurseModule.model.CodedResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Posts a CodedResponse from message and code; each callback run ends in one publisher.post call.
 */
public class NurseStatusUpdater {
    org.greenrobot.eventbus.EventBus publisher;

    public void updateStatus(ApiClient client, String message, int code){
        publisher = ApiClientHolder.getClient();
        CodedResponse dataPacket = new CodedResponse(message, code);
        Call<CodedResponse> call = client.getApiService().updateNurseStatus(dataPacket);
        call.enqueue(new Callback<CodedResponse>(){
            @Override
            public void onResponse(Call<CodedResponse> call, Response<CodedResponse> response) {
                if(response.isSuccessful()){
                    CodedResponse loginResponse = response.body();
                    // A 2xx reply can still carry a false status; in that case the body's
                    // getMessage text goes out in a ResultMessage.
                    if(loginResponse.getStatus()){
                        publisher.post(new ResultData(response.isSuccessful(), loginResponse));
                    }
                    else{
                        publisher.post(new ResultMessage(false, loginResponse.getMessage()));
                    }
                }
                else{
                    // Read the server's message from the error body
                    Converter errorConverter = client.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    // The try covers the conversion, the cast and the field read, so any exception
                    // in these steps becomes a ResultMessage with a null message.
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
            public void onFailure(Call<CodedResponse> call, Throwable t){
                // The Throwable is neither logged nor forwarded; subscribers cannot tell this case
                // apart from an unreadable error body.
                publisher.post(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
