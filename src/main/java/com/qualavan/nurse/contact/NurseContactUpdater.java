/*
 * Calls the API service's deleteNurseCartItem and reports the reply as an event on the EventBus
 * held in publisher. deleteCartItem stores the bus first and then enqueues the call, so the method
 * returns before any event is posted. The callback chooses ResultData for a 2xx reply whose status
 * is true, and ResultMessage for a false status, an HTTP error or a failed call.
 */
package com.qualavan.nurse.contact;

import com.qualavan.NurseModule.model.CheckoutResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Posts a CheckoutResponse from cartId, orderId and userId; each callback run ends in one
 * publisher.post call.
 */
public class NurseContactUpdater {
    org.greenrobot.eventbus.EventBus publisher;

    public void deleteCartItem(ApiClient client, String cartId, String orderId, String userId){
        // The anonymous callback reads this field when it runs rather than keeping a local copy,
        // so it posts to whichever bus the latest deleteCartItem call stored.
        publisher = ApiClientHolder.getClient();
        CheckoutResponse dataPacket = new CheckoutResponse(cartId, orderId, userId);
        Call<CheckoutResponse> call = client.getApiService().deleteNurseCartItem(dataPacket);
        call.enqueue(new Callback<CheckoutResponse>(){
            @Override
            public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
                // isSuccessful is true for HTTP codes 200 to 299, so ResultData.success is always
                // true here; a 404 or 500 reply goes to the else branch instead.
                if(response.isSuccessful()){
                    CheckoutResponse loginResponse = response.body();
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
            public void onFailure(Call<CheckoutResponse> call, Throwable t){
                publisher.post(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
