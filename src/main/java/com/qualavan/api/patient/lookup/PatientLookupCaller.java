/*
 * Sends an order id to the API service's getOrderAddress and turns the asynchronous reply into one
 * EventBus event. Unlike the sibling callers, a 2xx reply with body status false does not post the
 * body's message. It posts Response.message(), the HTTP status reason phrase. A true status posts
 * PatientLookupResult. Non-2xx replies and failures post StatusMessage with the parsed error
 * message or null.
 */
package com.qualavan.api.patient.lookup;

import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;
import com.qualavan.model.StatusResponse;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Fetches the address of the order with the given id. Posts either PatientLookupResult or
 * StatusMessage on the EventBus.
 */
public class PatientLookupCaller {

    /**
     * Reassigned per call and read by the callback only when the reply arrives.
     */
    EventBus callback;

    /**
     * Suppresses the warning from the raw Converter cast below.
     */
    @SuppressWarnings("unchecked")
    public void fetchOrderAddress(final ApiClient apiClient, String orderId) {
        callback = ApiClientHolder.getClient();

        // The request body is a StatusResponse carrying only the order id, as its name.
        StatusResponse statusResponse = new StatusResponse(orderId);
        Call<StatusResponse> call = apiClient.getApiService().getOrderAddress(statusResponse);

        call.enqueue(new Callback<StatusResponse>() {

            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (response.isSuccessful()) {
                    StatusResponse statusResponse = response.body();

                    if (statusResponse.isStatus()) {

                        // The flag comes from the body status, which is true in this branch.
                        callback.post(new PatientLookupResult(statusResponse.isStatus(), statusResponse));

                    } else {

                        // Example: a 200 reply with status false posts StatusMessage(false,
                        // "OK")-style reason text, not the body message.
                        callback.post(new StatusMessage(false, response.message()));
                    }

                } else {

                    // Read the message out of the server's error body
                    Converter<ResponseBody, PatientLookupCaller.ErrorBody> converter = (Converter<ResponseBody, PatientLookupCaller.ErrorBody>) (Converter) apiClient.apiRetrofit
                            .responseBodyConverter(PatientLookupCaller.ErrorBody.class, new Annotation[0]);
                    String errorMsg;
                    try {
                        // Parses the error body with the Retrofit instance's converter and keeps
                        // only its message. A conversion exception ends in the catch with a null
                        // message.
                        errorMsg = converter.convert(response.errorBody()).message;

                        callback.post(new StatusMessage(false, errorMsg));

                    } catch (Exception e) {
                        e.printStackTrace();

                        callback.post(new StatusMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Request failures carry no server text.
                callback.post(new StatusMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;

    }
}
