/*
 * Looks up one cart item by cartId asynchronously and announces the outcome on the event bus
 * instead of returning it. fetchCartItem wraps cartId in a StatusResponse and enqueues the call.
 * The callback posts a lookup SuccessResult only when both the HTTP status and the body's
 * isSuccess flag are true, and a lookup FailureResult in each other handled case.
 */
package com.qualavan.request.lookup;

import com.qualavan.NurseModule.api.cart.StatusResponse;
import com.qualavan.Utils.BusProvider;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends the lookup for one cart item and reports the outcome to bus.post as a result of this
 * package.
 */
public class LookupSender {
    org.greenrobot.eventbus.EventBus bus;
    public void fetchCartItem(final ApiClient apiClient, String cartId){
        // Refreshed from BusProvider on each call; the callbacks read the field, not a local copy.
        bus= BusProvider.getClient();
        StatusResponse LookupRequest=new  StatusResponse(cartId);
         apiClient.getApiService().getNurseSpecificCartDetail(LookupRequest).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if(response.isSuccessful()){
                    StatusResponse data=response.body();
                    if(data.isSuccess()){
                        bus.post(new SuccessResult(response.isSuccessful(), data));
                    }else{
                        bus.post(new FailureResult(false, data.getMessage()));
                    }
                }else{
                    // read the server's message out of the error body
                    Converter
                            errorParser =apiClient.apiRetrofit
                            .responseBodyConverter(LookupSender.ErrorBody.class, new Annotation[0]);
                    try {
                        // The cast is unchecked at compile time because the converter is a raw
                        // Converter; a mismatch would throw and be caught below.
                        String errorMessage=((LookupSender.ErrorBody) errorParser.convert(response.errorBody())).message;
                        bus.post(new FailureResult(false, errorMessage));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bus.post(new FailureResult(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {

                // Subscribers can't tell this case from an unreadable error body, since both carry
                // a null message.
                bus.post(new FailureResult(false, null));
            }
        });

    }
    static class ErrorBody {
        String message;
    }
}
