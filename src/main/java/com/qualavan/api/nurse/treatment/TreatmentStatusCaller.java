/*
 * Packs order, nurse and patient ids and an integer status into a BookingResponse and sends it
 * asynchronously through the API service. The reply is reported only as one event on the EventBus
 * taken from ApiClientHolder. A 2xx reply whose body status is true becomes TreatmentStatusResult.
 * Every other outcome becomes this package's StatusMessage with success false.
 */
package com.qualavan.api.nurse.treatment;

import com.qualavan.NurseModule.model.BookingResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends a treatment status update. The outcome is posted on the shared EventBus rather than returned.
 */
public class TreatmentStatusCaller {

    /**
     * Set anew on each call. The callback reads this field when the reply arrives, not when the
     * request is queued.
     */
    EventBus callback;

    /**
     * Covers the unchecked double cast of the error converter through the raw Converter type.
     */
    @SuppressWarnings("unchecked")
    public void updateTreatmentStatus(final ApiClient apiClient, String orderId, String nurseId, String patientId, int status) {
        callback = ApiClientHolder.getClient();

        BookingResponse statusResponse = new BookingResponse(orderId, nurseId, patientId, status);
        Call<BookingResponse.Result> call = apiClient.getApiService().updateTreatmentStatus(statusResponse);

        call.enqueue(new Callback<BookingResponse.Result>() {

            @Override
            public void onResponse(Call<BookingResponse.Result> call, Response<BookingResponse.Result> response) {
                if (response.isSuccessful()) {
                    BookingResponse.Result loginResponse = response.body();

                    // Example: HTTP 200 with body status false skips the result and posts
                    // StatusMessage(false, body message).
                    if (loginResponse.getStatus()) {

                        callback.post(new TreatmentStatusResult(response.isSuccessful(), loginResponse));

                    } else {

                        callback.post(new StatusMessage(false, loginResponse.getMessage()));
                    }

                } else {

                    // Read the message out of the server's error body
                    Converter<ResponseBody, TreatmentStatusCaller.ErrorBody> converter = (Converter<ResponseBody, TreatmentStatusCaller.ErrorBody>) (Converter) apiClient.apiRetrofit
                            .responseBodyConverter(TreatmentStatusCaller.ErrorBody.class, new Annotation[0]);
                    String errorMsg;
                    try {
                        // The converter comes from the same Retrofit instance that parses normal
                        // replies, and only the message field is kept. Any exception from
                        // conversion goes to the catch, which posts a null message.
                        errorMsg = converter.convert(response.errorBody()).message;

                        callback.post(new StatusMessage(false, errorMsg));

                    } catch (Exception e) {
                        e.printStackTrace();

                        callback.post(new StatusMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<BookingResponse.Result> call, Throwable t) {
                // Connection and other request failures bring no server text, so the message is
                // null.
                callback.post(new StatusMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;

    }
}
