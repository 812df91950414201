/*
 * Sends an id and password to the checkUserRole endpoint and reports the outcome as an EventBus
 * event. Both values are packed into one ChangePasswordResponse request body; checkUserRole
 * enqueues the call and returns before any reply. On an HTTP success with a true body status the
 * callback posts a RecordPayload, otherwise a RecordResult with the body message, the decoded
 * error message, or null.
 */
package com.qualavan.recordsubmit;

import com.qualavan.PatientModule.model.ChangePasswordResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends a checkUserRole request built from id and password and posts either a RecordPayload or a
 * RecordResult to callback.
 */
public class RecordSubmitter {
    /**
     * Reassigned on every checkUserRole call and read when the callback posts.
     */
    org.greenrobot.eventbus.EventBus callback;

    public void checkUserRole(final ApiClient apiClient, String id, String password) {
        callback = ApiClientHolder.getClient();
        // Both values go into the request body as given, with no local checks.
        ChangePasswordResponse recordRequest = new ChangePasswordResponse(id, password);
        Call<ChangePasswordResponse> recordCall = apiClient.getApiService().checkUserRole(recordRequest);
        recordCall.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                // Only 2xx codes read the normal body; others are decoded as ErrorBody.
                if(response.isSuccessful()) {
                    ChangePasswordResponse recordResponse = response.body();
                    // A 2xx reply with a false status is still reported as a RecordResult holding
                    // the server's message.
                    if (recordResponse.getStatus())
                        callback.post(new RecordPayload(response.isSuccessful(), recordResponse));
                    else {
                        callback.post(new RecordResult(false, recordResponse.getMessage()));
                    }
                }
                else {
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    ErrorBody error;
                    try {
                        // Conversion failures, such as a non-JSON body, drop into the catch and
                        // post a RecordResult with a null message.
                        error = (ErrorBody) converter.convert(response.errorBody());
                        String errorString = error.message;
                        callback.post(new RecordResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.post(new RecordResult(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                // A connection or request failure never reaches onResponse; it is reported here
                // with no message.
                callback.post(new RecordResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String message;
    }
}
