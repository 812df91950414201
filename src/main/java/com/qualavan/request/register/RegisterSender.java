/*
 * Fetches package detail for a nurse's order asynchronously and reports back only through the
 * event bus. fetchPackageDetail builds a CheckoutResponse from nurseId and orderId and enqueues
 * getNursePackageDetail. Its callback turns the reply into a register SuccessResult or a register
 * FailureResult. Because each package declares its own result classes, subscribers choose which
 * sender's events they receive by the class they subscribe to.
 */
package com.qualavan.request.register;

import com.qualavan.NurseModule.api.order.CheckoutResponse;
import com.qualavan.Utils.BusProvider;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends nurseId and orderId through the NurseGetPackageDetail call and reports the outcome to
 * bus.post.
 */
public class RegisterSender {
    org.greenrobot.eventbus.EventBus bus;
    public void fetchPackageDetail(final ApiClient apiClient, String nurseId,String  orderId){
        bus= BusProvider.getClient();
         // The request object is of the same type as the reply, holding nurseId and orderId.
         CheckoutResponse RegisterRequest=new  CheckoutResponse(nurseId,orderId);
         apiClient.getApiService().getNursePackageDetail(RegisterRequest).enqueue(new Callback<CheckoutResponse>() {
            @Override
            public void onResponse(Call<CheckoutResponse> call, Response<CheckoutResponse> response) {
                if(response.isSuccessful()){
                    CheckoutResponse data=response.body();
                    if(data.isSuccess()){
                        bus.post(new SuccessResult(response.isSuccessful(), data));
                    }else{
                        // A successful status with isSuccess false is still reported as a failure,
                        // with the body's message.
                        bus.post(new FailureResult(false, data.getMessage()));
                    }
                }else{
                    // read the server's message out of the error body
                    Converter
                            errorParser =apiClient.apiRetrofit
                            .responseBodyConverter(RegisterSender.ErrorBody.class, new Annotation[0]);
                    try {
                        String errorMessage=((RegisterSender.ErrorBody) errorParser.convert(response.errorBody())).message;
                        bus.post(new FailureResult(false, errorMessage));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure to read the error body falls back to a null message.
                        bus.post(new FailureResult(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<CheckoutResponse> call, Throwable t) {

                bus.post(new FailureResult(false, null));
            }
        });

    }
    static class ErrorBody {
        String message;
    }
}
