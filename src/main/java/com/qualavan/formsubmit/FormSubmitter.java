package com.qualavan.formsubmit;

import com.qualavan.PatientModule.model.ProfileResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Sends an updateProfile request built from id and posts either a FormPayload or a FormResult to
 * callback.
 */
public class FormSubmitter {
    org.a.a.c_2 callback;

    public void submitForm(final ApiClient apiClient, String id) {
        // Reassigned on each call, so a late reply goes to the most recently fetched client.
        callback = ApiClientHolder.getClient();
        ProfileResponse profileRequest = new ProfileResponse(id);
        b_2<ProfileResponse> profileCall = apiClient.getApiService().updateProfile(profileRequest);
        profileCall.a(new d_2<ProfileResponse>() {
            @Override
            public void a(b_2<ProfileResponse> call, l<ProfileResponse> response) {
                if(response.b()) {
                    ProfileResponse profileResponse = response.c();
                    // Only a true getStatus() counts as success; otherwise the server's message is
                    // passed on.
                    if (profileResponse.getStatus())
                        callback.d(new FormPayload(response.b(), profileResponse));
                    else {
                        callback.d(new FormResult(false, profileResponse.getMessage()));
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
                        callback.d(new FormResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.d(new FormResult(false, null));
                    }
                }
            }

            @Override
            public void a(b_2<ProfileResponse> call, Throwable t) {
                // Failures with no response carry a null message.
                callback.d(new FormResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String a;
    }
}
