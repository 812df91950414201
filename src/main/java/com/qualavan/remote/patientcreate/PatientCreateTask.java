/*
 * Sends one order's ids to the server for patient details and reports the outcome by posting an
 * event. fetchPatientDetails takes the bus from ApiClientHolder, builds the request from the
 * order, user and patient ids, and enqueues it. An HTTP success whose reply status is true posts
 * CreateResultData. A false status posts CreateResultMessage with null text. A non-success code
 * posts the text parsed from the error body. A conversion error or a transport failure posts null
 * text.
 */
package com.qualavan.remote.patientcreate;

import com.qualavan.PatientModule.validation.ValidationResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.ApiClientHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Fetches the patient details of one order; the result comes back later through eventBus.post.
 */
public class PatientCreateTask {

    org.greenrobot.eventbus.EventBus eventBus;

    public void fetchPatientDetails(final ApiClient apiClient, String orderId, String userId, String patientId) {
        // Assigned before enqueue since the callback reads this field when the reply arrives.
        eventBus = ApiClientHolder.getClient();
        ValidationResponse vr = new ValidationResponse(orderId, userId, patientId);
        Call<ValidationResponse> call = apiClient.getApiService().getPatientDetails(vr);
        call.enqueue(new Callback<ValidationResponse>() {
            @Override
            public void onResponse(Call<ValidationResponse> call, Response<ValidationResponse> response) {
                if (response.isSuccessful()) {
                    ValidationResponse vr = response.body();
                    if (vr.getStatus()) {
                        eventBus.post(new CreateResultData(response.isSuccessful(), vr));
                    } else {
                        // No text is taken from the reply on this path, so subscribers receive a
                        // null message.
                        eventBus.post(new CreateResultMessage(false, null));
                    }
                } else {
                    // Read the server's message from the error body
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody eb = (ErrorBody) converter.convert(response.errorBody());
                        eventBus.post(new CreateResultMessage(false, eb.message));
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventBus.post(new CreateResultMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<ValidationResponse> call, Throwable t) {
                eventBus.post(new CreateResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
