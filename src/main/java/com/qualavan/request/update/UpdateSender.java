/*
 * Fetches package-wise cart detail for a user, package and order asynchronously and reports the
 * outcome only through the event bus. fetchPackagePatients packs userId, packageId and orderId
 * into a ResultResponse and enqueues the call. The callback posts an update SuccessResult or an
 * update FailureResult. The method returns before the reply arrives, so callers must already be
 * subscribed to these event classes to see the result.
 */
package com.qualavan.request.update;

import com.qualavan.NurseModule.api.cart.ResultResponse;
import com.qualavan.Utils.BusProvider;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends userId, packageId and orderId through the NurseGetSpecificCartDetailPackageWise call and
 * reports the outcome to bus.post.
 */
public class UpdateSender {
    org.greenrobot.eventbus.EventBus bus;
    public void fetchPackagePatients(final ApiClient apiClient, String userId, String packageId,String  orderId){
        // Reassigned on every call; a second call before the first replies leaves both callbacks
        // using the newer bus value.
        bus= BusProvider.getClient();
         ResultResponse UpdateRequest=new  ResultResponse(userId,packageId,orderId);
         apiClient.getApiService().getNurseSpecificCartDetailPackageWise(UpdateRequest).enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                if(response.isSuccessful()){
                    ResultResponse data=response.body();
                    if(data.isSuccess()){
                        // Only reached when both the status and isSuccess() are true, so success
                        // is true here.
                        bus.post(new SuccessResult(response.isSuccessful(), data));
                    }else{
                        bus.post(new FailureResult(false, data.getMessage()));
                    }
                }else{
                    // read the server's message out of the error body
                    Converter
                            errorParser =apiClient.apiRetrofit
                            .responseBodyConverter(UpdateSender.ErrorBody.class, new Annotation[0]);
                    try {
                        String errorMessage=((UpdateSender.ErrorBody) errorParser.convert(response.errorBody())).message;
                        bus.post(new FailureResult(false, errorMessage));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Posted with a null message when the error body can't be converted.
                        bus.post(new FailureResult(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {

                bus.post(new FailureResult(false, null));
            }
        });

    }
    static class ErrorBody {
        String message;
    }
}
