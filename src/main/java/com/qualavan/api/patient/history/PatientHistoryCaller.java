/*
 * Asks the API service's getLastOrderDetails for the record matching noreg and sends it as a
 * TrackingResponse. The outcome is published on the EventBus from ApiClientHolder instead of being
 * returned. A 2xx body with status true becomes PatientHistoryResult. A false status, a non-2xx
 * reply or a transport failure becomes this package's StatusMessage with success false.
 */
package com.qualavan.api.patient.history;

import com.qualavan.PatientModule.tracking.TrackingResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class PatientHistoryCaller {

    /**
     * Overwritten on each fetch and read by the callback when the reply arrives.
     */
    EventBus callback;

    /**
     * Covers the unchecked raw Converter cast in the error branch.
     */
    @SuppressWarnings("unchecked")
    public void fetch(final ApiClient apiClient, String noreg) {
        callback = ApiClientHolder.getClient();

        TrackingResponse statusResponse = new TrackingResponse(noreg);
        Call<TrackingResponse> call = apiClient.getApiService().getLastOrderDetails(statusResponse);

        call.enqueue(new Callback<TrackingResponse>() {

            @Override
            public void onResponse(Call<TrackingResponse> call, Response<TrackingResponse> response) {
                if (response.isSuccessful()) {
                    TrackingResponse statusResponse = response.body();

                    // Example: HTTP 200 with body status false posts StatusMessage(false, body
                    // message).
                    if (statusResponse.getStatus()) {

                        callback.post(new PatientHistoryResult(response.isSuccessful(), statusResponse));

                    } else {

                        callback.post(new StatusMessage(false, statusResponse.getMessage()));
                    }

                } else {

                    // Read the message out of the server's error body
                    Converter<ResponseBody, PatientHistoryCaller.ErrorBody> converter = (Converter<ResponseBody, PatientHistoryCaller.ErrorBody>) (Converter) apiClient.apiRetrofit
                            .responseBodyConverter(PatientHistoryCaller.ErrorBody.class, new Annotation[0]);
                    String errorMsg;
                    try {
                        // Converts the error body with the Retrofit instance's converter and keeps
                        // only its message. An exception here falls to the catch, which posts a
                        // null message.
                        errorMsg = converter.convert(response.errorBody()).message;

                        callback.post(new StatusMessage(false, errorMsg));

                    } catch (Exception e) {
                        e.printStackTrace();

                        callback.post(new StatusMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<TrackingResponse> call, Throwable t) {
                // Failures with no server reply post a null message.
                callback.post(new StatusMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;

    }
}
