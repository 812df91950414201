/*
 * Verifies one patient by sending their id to the history endpoint and reports the outcome by
 * posting an event. verifyPatient takes the bus from ApiClientHolder, builds the request from the
 * patient id and enqueues it. A successful HTTP reply with a true status posts VerifyResultData. A
 * false status posts VerifyResultMessage with the reply's text. A non-success code posts the text
 * parsed from the error body. A conversion error or a transport failure posts null text.
 */
package com.qualavan.remote.patientverify;

import com.qualavan.PatientModule.response.SimpleResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.ApiClientHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Verifies one patient per call; the result arrives later through eventBus.post, never as a return
 * value.
 */
public class PatientVerifyTask {

    org.greenrobot.eventbus.EventBus eventBus;

    public void verifyPatient(final ApiClient apiClient, final String patientId) {
        // Set before enqueue because the callback reads this field when the reply arrives.
        eventBus = ApiClientHolder.getClient();
        SimpleResponse sr = new SimpleResponse(patientId);
        Call<SimpleResponse> call = apiClient.getApiService().getHistory(sr);
        call.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.isSuccessful()) {
                    SimpleResponse sr = response.body();
                    if (sr.getStatus()) {
                        eventBus.post(new VerifyResultData(response.isSuccessful(), sr));
                    } else {
                        eventBus.post(new VerifyResultMessage(false, sr.getMessage()));
                    }
                } else {
                    // Read the server's message from the error body
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        // The converter comes from the client's own Retrofit instance, so the
                        // error body is parsed with the same converters as successful replies.
                        ErrorBody eb = (ErrorBody) converter.convert(response.errorBody());
                        eventBus.post(new VerifyResultMessage(false, eb.message));
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventBus.post(new VerifyResultMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                eventBus.post(new VerifyResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
