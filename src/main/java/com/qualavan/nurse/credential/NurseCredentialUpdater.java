/*
 * Calls the API service's addNurseToCart and turns its asynchronous reply into an event on the
 * EventBus held in publisher. addToCart stores the bus, builds the request from its three ids,
 * enqueues the call and returns at once. The callback later posts ResultData for a 2xx reply whose
 * status is true, and ResultMessage for a false status, an HTTP error or a failed call. The
 * callback captures packageId and hands it back to subscribers through ResultData.
 */
package com.qualavan.nurse.credential;

import com.qualavan.NurseModule.model.OrderConfirmationResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Posts an OrderConfirmationResponse from userId, packageId and orderId; each callback run ends in one
 * publisher.post call.
 */
public class NurseCredentialUpdater {
    org.greenrobot.eventbus.EventBus publisher;

    public void addToCart(ApiClient client, String userId, String packageId, String orderId){
        // The callback reads this field when it runs, so a second addToCart made before the first
        // reply arrives makes both replies post to the newer bus.
        publisher = ApiClientHolder.getClient();
        OrderConfirmationResponse dataPacket = new OrderConfirmationResponse(userId, packageId, orderId);
        Call<OrderConfirmationResponse> call = client.getApiService().addNurseToCart(dataPacket);
        call.enqueue(new Callback<OrderConfirmationResponse>(){
            @Override
            public void onResponse(Call<OrderConfirmationResponse> call, Response<OrderConfirmationResponse> response) {
                if(response.isSuccessful()){
                    OrderConfirmationResponse loginResponse = response.body();
                    if(loginResponse.getStatus()){
                        // The third argument is packageId, so ResultData.label holds the package
                        // id, not the userId argument.
                        publisher.post(new ResultData(response.isSuccessful(), loginResponse, packageId));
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
                        // Any exception from converting the error body, casting it or reading its
                        // message ends here, and subscribers get a ResultMessage whose message is
                        // null.
                        e.printStackTrace();
                        publisher.post(new ResultMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderConfirmationResponse> call, Throwable t){
                publisher.post(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
