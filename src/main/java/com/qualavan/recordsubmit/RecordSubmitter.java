package com.qualavan.recordsubmit;

import com.qualavan.PatientModule.model.ChangePasswordResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Sends a changePassword request built from id and posts either a RecordPayload or a RecordResult
 * to callback.
 */
public class RecordSubmitter {
    org.a.a.c_2 callback;

    public void submitRecord(final ApiClient apiClient, String id) {
        // Reassigned on each call, so a late reply goes to whichever client was fetched most
        // recently.
        callback = ApiClientHolder.getClient();
        ChangePasswordResponse recordRequest = new ChangePasswordResponse(id);
        b_2<ChangePasswordResponse> recordCall = apiClient.getApiService().changePassword(recordRequest);
        recordCall.a(new d_2<ChangePasswordResponse>() {
            @Override
            public void a(b_2<ChangePasswordResponse> call, l<ChangePasswordResponse> response) {
                if(response.b()) {
                    ChangePasswordResponse recordResponse = response.c();
                    // Only a true getStatus() counts as success; otherwise the server's own
                    // message is passed on.
                    if (recordResponse.getStatus())
                        callback.d(new RecordPayload(response.b(), recordResponse));
                    else {
                        callback.d(new RecordResult(false, recordResponse.getMessage()));
                    }
                }
                else {
                    // If the error body cannot be parsed, the result carries a null message
                    // instead of throwing.
                    e converter = apiClient.apiRetrofit.b(ErrorBody.class, new Annotation[0]);
                    ErrorBody error;
                    try {
                        error = (ErrorBody) converter.a(response.d());
                        String errorString = error.a;
                        callback.d(new RecordResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.d(new RecordResult(false, null));
                    }
                }
            }

            @Override
            public void a(b_2<ChangePasswordResponse> call, Throwable t) {
                // Failures with no response carry a null message.
                callback.d(new RecordResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String a;
    }
}
