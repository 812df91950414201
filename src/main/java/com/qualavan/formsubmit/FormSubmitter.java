/*
 * Starts an asynchronous forgotPassword request for an email address and reports the outcome as an
 * EventBus event. The email is wrapped in a ProfileResponse used as the request body;
 * forgotPassword returns right after enqueue, and the later callback posts a FormPayload when the
 * HTTP call succeeds and the body status is true, else a FormResult.
 */
package com.qualavan.formsubmit;

import com.qualavan.PatientModule.model.ProfileResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends a forgotPassword request built from email and posts either a FormPayload or a FormResult to
 * callback.
 */
public class FormSubmitter {
    /**
     * Set anew on each call and read inside the callbacks, so a second call on the same instance
     * replaces the bus that earlier pending callbacks post to.
     */
    org.greenrobot.eventbus.EventBus callback;

    public void forgotPassword(final ApiClient apiClient, String email) {
        callback = ApiClientHolder.getClient();
        ProfileResponse profileRequest = new ProfileResponse(email);
        Call<ProfileResponse> profileCall = apiClient.getApiService().forgotPassword(profileRequest);
        profileCall.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // Only 2xx codes count as success here; every other code falls to the error-body
                // branch.
                if(response.isSuccessful()) {
                    ProfileResponse profileResponse = response.body();
                    // A false status means the server answered but refused, so its message is
                    // passed on in a FormResult.
                    if (profileResponse.getStatus())
                        callback.post(new FormPayload(response.isSuccessful(), profileResponse));
                    else {
                        callback.post(new FormResult(false, profileResponse.getMessage()));
                    }
                }
                else {
                    // Asks Retrofit for the converter registered for ErrorBody; the empty
                    // annotation array means no annotations steer that choice.
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    ErrorBody error;
                    try {
                        error = (ErrorBody) converter.convert(response.errorBody());
                        String errorString = error.message;
                        callback.post(new FormResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.post(new FormResult(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Network failures carry no server text, so the posted message is null.
                callback.post(new FormResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String message;
    }
}
