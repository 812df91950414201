package com.qualavan.nurse.detail;

import com.qualavan.NurseModule.model.order.CartResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends one cart order; each callback run ends in exactly one publisher.post call, with
 * ResultData or ResultMessage.
 */
public class NurseDetailLoader {
    org.greenrobot.eventbus.EventBus publisher;

    public void placeCartOrder(ApiClient client, CartResponse dataPacket){
        // The callbacks read this field when they run, so they use whatever publisher the latest
        // placeCartOrder stored.
        publisher = ApiClientHolder.getClient();
        Call<CartResponse> call = client.getApiService().placeNurseCartOrder(dataPacket);
        call.enqueue(new Callback<CartResponse>(){
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                // This catch wraps the whole handler, so any exception here still ends in
                // ResultMessage(false, null).
                try{
                    if(response.isSuccessful()){
                        CartResponse loginResponse = response.body();
                        if(loginResponse.getStatus()){
                            publisher.post(new ResultData(response.isSuccessful(), loginResponse));
                        }
                        else{
                            // The reply itself came back, but its false status makes this a failure.
                            publisher.post(new ResultMessage(false, loginResponse.getMessage()));
                        }
                    }
                    else{
                        // Read the server's message from the error body
                        Converter errorConverter = client.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                        try {
                            // A null errorBody or a thrown conversion both land in the catch and
                            // give a null message.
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
                catch(Exception e){
                    e.printStackTrace();
                    publisher.post(new ResultMessage(false, null));
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t){
                t.printStackTrace();
                publisher.post(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
