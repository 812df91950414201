package com.qualavan.nurse.credential;

import com.qualavan.NurseModule.model.OrderConfirmationResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Posts an OrderConfirmationResponse from label, trackingId and uri; each callback run ends in one
 * publisher.d call.
 */
public class NurseCredentialUpdater {
    org.a.a.c_2 publisher;

    public void updateCredential(ApiClient client, String label, String trackingId, String uri){
        // Callbacks read this field when they run, so they use the publisher stored by the latest
        // call.
        publisher = ApiClientHolder.getClient();
        OrderConfirmationResponse dataPacket = new OrderConfirmationResponse(label, trackingId, uri);
        d.b_2<OrderConfirmationResponse> call = client.getApiService().postCredential(dataPacket);
        call.a(new d.d_2<OrderConfirmationResponse>(){
            @Override
            public void a(d.b_2<OrderConfirmationResponse> call, l<OrderConfirmationResponse> response) {
                if(response.b()){
                    OrderConfirmationResponse loginResponse = response.c();
                    if(loginResponse.getStatus()){
                        // The third argument is trackingId, so ResultData.label holds the tracking
                        // id, not the label argument.
                        publisher.d(new ResultData(response.b(), loginResponse, trackingId));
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
            public void a(d.b_2<OrderConfirmationResponse> call, Throwable t){
                publisher.d(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
