package com.qualavan.nurse.status;

import com.qualavan.NurseModule.model.CodedResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Posts a CodedResponse from message and code; each callback run ends in one publisher.d call.
 */
public class NurseStatusUpdater {
    org.a.a.c_2 publisher;

    public void updateStatus(ApiClient client, String message, int code){
        // Callbacks read this field when they run, so they use the publisher stored by the latest
        // call.
        publisher = ApiClientHolder.getClient();
        CodedResponse dataPacket = new CodedResponse(message, code);
        d.b_2<CodedResponse> call = client.getApiService().postStatus(dataPacket);
        call.a(new d.d_2<CodedResponse>(){
            @Override
            public void a(d.b_2<CodedResponse> call, l<CodedResponse> response) {
                if(response.b()){
                    CodedResponse loginResponse = response.c();
                    // A body whose getStatus is false goes out as ResultMessage with its own
                    // message, not ResultData.
                    if(loginResponse.getStatus()){
                        publisher.d(new ResultData(response.b(), loginResponse));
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
            public void a(d.b_2<CodedResponse> call, Throwable t){
                publisher.d(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
