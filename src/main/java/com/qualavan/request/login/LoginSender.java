/*
 * Requests the cart packages for a nurse and order asynchronously and reports the result only as
 * an event on the bus. fetchCartPackages wraps nurseId and orderId in a PackagesResponse and
 * enqueues it. The callback sorts the reply into a login SuccessResult or a login FailureResult,
 * the latter holding the body's message, the parsed error-body message, or null.
 */
package com.qualavan.request.login;

import com.qualavan.NurseModule.api.cart.PackagesResponse;
import com.qualavan.Utils.BusProvider;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends the cart packages request and reports the outcome to bus.post as a SuccessResult or a FailureResult.
 */
public class LoginSender {
    org.greenrobot.eventbus.EventBus bus;
    public void fetchCartPackages(final ApiClient apiClient, String nurseId, String orderId){
        bus= BusProvider.getClient();
        PackagesResponse loginRequest=new PackagesResponse(nurseId, orderId);
         apiClient.getApiService().getNurseCartPackages(loginRequest).enqueue(new Callback<PackagesResponse>() {
            @Override
            public void onResponse(Call<PackagesResponse> call, Response<PackagesResponse> response) {
                if(response.isSuccessful()){
                    PackagesResponse data=response.body();
                    if(data.isSuccess()){
                        // response.isSuccessful() is true in this branch, so the event's success
                        // flag is true here.
                        bus.post(new SuccessResult(response.isSuccessful(), data));
                    }else{
                        bus.post(new FailureResult(false, data.getMessage()));
                    }
                }else{
                    // read the server's message out of the error body
                    Converter
                            errorParser =apiClient.apiRetrofit
                            .responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        // Converts the raw error body into ErrorBody with the converter from
                        // apiClient.apiRetrofit and takes its message field.
                        String errorMessage=((ErrorBody) errorParser.convert(response.errorBody())).message;
                        bus.post(new FailureResult(false, errorMessage));
                    } catch (Exception e) {
                        e.printStackTrace();
                        bus.post(new FailureResult(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<PackagesResponse> call, Throwable t) {

                // A call that produced no usable reply ends here, with no message.
                bus.post(new FailureResult(false, null));
            }
        });

    }
    static class ErrorBody {
        String message;
    }
}
