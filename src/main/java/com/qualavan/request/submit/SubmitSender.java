/*
 * Submits a caller-built SearchResponse through nurseCartPayment asynchronously and reports the
 * outcome only as an event on the bus. The callback posts a submit SuccessResult when the HTTP
 * status is successful and getStatus() is true, and a submit FailureResult otherwise. Unlike the
 * other senders, all of the response handling sits inside one try, so an exception anywhere in it
 * still produces a FailureResult.
 */
package com.qualavan.request.submit;

import com.qualavan.NurseModule.model.SearchResponse;
import com.qualavan.Utils.BusProvider;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends a caller-built SearchResponse and reports the outcome to bus.post as a result of this
 * package.
 */
public class SubmitSender {
    org.greenrobot.eventbus.EventBus bus;
    public void submit(final ApiClient apiClient, SearchResponse submitRequest){
        bus= BusProvider.getClient();

        // The request object is sent as given; this method builds nothing of its own.
        apiClient.getApiService().nurseCartPayment(submitRequest).enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        SearchResponse data = response.body();
                        // Success here is read from getStatus(), not isSuccess().
                        if (data.getStatus()) {
                            bus.post(new SuccessResult(response.isSuccessful(), data));
                        } else {
                            bus.post(new FailureResult(false, data.getMessage()));
                        }
                    } else {
                        // read the server's message out of the error body
                        Converter
                                errorParser = apiClient.apiRetrofit
                                .responseBodyConverter(SubmitSender.ErrorBody.class, new Annotation[0]);
                        try {
                            String errorMessage = ((SubmitSender.ErrorBody) errorParser.convert(response.errorBody())).message;
                            bus.post(new FailureResult(false, errorMessage));
                        } catch (Exception e) {
                            e.printStackTrace();
                            bus.post(new FailureResult(false, null));
                        }

                    }
                }  catch (Exception e){
                    // Catches what the inner branches don't, such as a null reply body, and
                    // reports it with a null message.
                    e.printStackTrace();
                    bus.post(new FailureResult(false, null));
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // The cause is printed before posting, since the event itself carries no message.
                t.printStackTrace();
                bus.post(new FailureResult(false, null));
            }
        });


    }
    static class ErrorBody {
        String message;
    }
}
