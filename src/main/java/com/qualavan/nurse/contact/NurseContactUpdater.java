package com.qualavan.nurse.contact;

import com.qualavan.NurseModule.model.CheckoutResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Posts a CheckoutResponse from firstName, lastName and phone; each callback run ends in one
 * publisher.d call.
 */
public class NurseContactUpdater {
    org.a.a.c_2 publisher;

    public void updateContact(ApiClient client, String firstName, String lastName, String phone){
        // Callbacks read this field when they run, so they use the publisher stored by the latest
        // call.
        publisher = ApiClientHolder.getClient();
        CheckoutResponse dataPacket = new CheckoutResponse(firstName, lastName, phone);
        d.b_2<CheckoutResponse> call = client.getApiService().postContact(dataPacket);
        call.a(new d.d_2<CheckoutResponse>(){
            @Override
            public void a(d.b_2<CheckoutResponse> call, l<CheckoutResponse> response) {
                if(response.b()){
                    CheckoutResponse loginResponse = response.c();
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
            public void a(d.b_2<CheckoutResponse> call, Throwable t){
                publisher.d(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
