/*
 * Runs the dashboard request for one user asynchronously and reports the outcome only through the
 * event bus. fetchDashboard wraps userId in a BasicResponse and enqueues the call. The callback
 * posts a checkin SuccessResult when the status is successful and the body reports success.
 * Otherwise it posts a checkin FailureResult carrying a server message or null.
 */
package com.qualavan.request.checkin;

import com.qualavan.NurseModule.api.status.BasicResponse;
import com.qualavan.Utils.BusProvider;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends the dashboard request for one user and reports the outcome to bus.post as a result of this
 * package.
 */
public class CheckinSender {
    org.greenrobot.eventbus.EventBus bus;
    public void fetchDashboard(final ApiClient apiClient, String userId){
        // Fetched on every call and kept in the field that the callbacks read later.
        bus= BusProvider.getClient();
        BasicResponse CheckinRequest=new BasicResponse(userId);
         apiClient.getApiService().getDashboard(CheckinRequest).enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                if(response.isSuccessful()){
                    BasicResponse data=response.body();
                    if(data.isSuccess()){
                        bus.post(new SuccessResult(response.isSuccessful(), data));
                    }else{
                        // A successful status with a failing body still posts a FailureResult,
                        // using the body's message.
                        bus.post(new FailureResult(false, data.getMessage()));
                    }
                }else{
                    // read the server's message out of the error body
                    Converter
                            errorParser =apiClient.apiRetrofit
                            .responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        String errorMessage=((ErrorBody) errorParser.convert(response.errorBody())).message;
                        bus.post(new FailureResult(false, errorMessage));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Posted when the error body can't be read, so the caller still gets an
                        // event, just with a null message.
                        bus.post(new FailureResult(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {

                bus.post(new FailureResult(false, null));
            }
        });

    }
    static class ErrorBody {
        String message;
    }
}
