/*
 * Requests one patient's profile and reports the outcome only by posting an event, never as a
 * return value. fetchProfile takes the event bus from ApiClientHolder, sends a request seeded with
 * the patient id, and enqueues it. The callback posts CheckResultData when the HTTP call succeeds
 * and the reply's status is true, and CheckResultMessage on the other handled outcomes. That
 * message carries the reply's text, the text parsed from the error body, or null after a
 * conversion error or a transport failure.
 */
package com.qualavan.remote.patientcheck;

import com.qualavan.PatientModule.model.profile.PatientProfileResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.ApiClientHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Fetches one patient's profile per call; results are delivered asynchronously via eventBus.post.
 */
public class PatientCheckTask {

    org.greenrobot.eventbus.EventBus eventBus;

    public void fetchProfile(final ApiClient apiClient, final String patientId) {
        // Set before enqueue because the callback reads this field, not a local, when the reply
        // arrives.
        eventBus = ApiClientHolder.getClient();
        PatientProfileResponse sr = new PatientProfileResponse(patientId);
        Call<PatientProfileResponse> call = apiClient.getApiService().getPatientProfile(sr);
        call.enqueue(new Callback<PatientProfileResponse>() {
            @Override
            public void onResponse(Call<PatientProfileResponse> call, Response<PatientProfileResponse> response) {
                if (response.isSuccessful()) {
                    // This shadows the request variable of the same name; here it is the server's
                    // reply.
                    PatientProfileResponse sr = response.body();
                    if (sr.getStatus()) {
                        eventBus.post(new CheckResultData(response.isSuccessful(), sr));
                    } else {
                        eventBus.post(new CheckResultMessage(false, sr.getMessage()));
                    }
                } else {
                    // Read the server's message from the error body
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody eb = (ErrorBody) converter.convert(response.errorBody());
                        eventBus.post(new CheckResultMessage(false, eb.message));
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventBus.post(new CheckResultMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientProfileResponse> call, Throwable t) {
                eventBus.post(new CheckResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
