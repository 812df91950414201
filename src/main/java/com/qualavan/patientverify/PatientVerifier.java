/*
 * Sends id to the checkPhoneExists endpoint inside a SignUpResponse body and reports the outcome
 * as an EventBus event. verify enqueues the call and returns; on an HTTP success with a true body
 * status it posts a VerifyPayload tagged with the caller's requestId, otherwise a VerifyResult
 * holding the server message or null. Only the success event carries requestId, so a failure event
 * cannot be tied to a particular call by that number.
 */
package com.qualavan.patientverify;

import com.qualavan.PatientModule.model.SignUpResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends a checkPhoneExists request for id and posts either a VerifyPayload or a VerifyResult to callback.
 */
public class PatientVerifier {
    /**
     * Reassigned on every verify call and read by the callbacks when they post.
     */
    org.greenrobot.eventbus.EventBus callback;

    /**
     * requestId is final so the anonymous callback can capture it; it is echoed back unchanged.
     */
    public void verify(final ApiClient apiClient, String id, final int requestId) {
        callback = ApiClientHolder.getClient();
        SignUpResponse signUpRequest = new SignUpResponse(id);
        Call<SignUpResponse> verifyCall = apiClient.getApiService().checkPhoneExists(signUpRequest);
        verifyCall.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                if(response.isSuccessful()) {
                    SignUpResponse verifyResponse = response.body();
                    // response.isSuccessful() is always true at this point, so the payload's
                    // success flag is true.
                    if(verifyResponse.getStatus())
                        callback.post(new VerifyPayload(response.isSuccessful(), verifyResponse, requestId));
                    else {
                        callback.post(new VerifyResult(false, verifyResponse.getMessage()));
                    }
                }
                else {
                    // Decodes the non-2xx error body with whatever converter Retrofit has
                    // registered for ErrorBody.
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    ErrorBody error;
                    try {
                        error = (ErrorBody) converter.convert(response.errorBody());
                        String errorString = error.message;
                        callback.post(new VerifyResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.post(new VerifyResult(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // A network failure has no server message, so null is posted.
                callback.post(new VerifyResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String message;
    }
}
