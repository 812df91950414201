package com.qualavan.patientverify;

import com.qualavan.PatientModule.model.SignUpResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Sends a sign-up request for id and posts either a VerifyPayload or a VerifyResult to callback.
 */
public class PatientVerifier {
    org.a.a.c_2 callback;

    public void verify(final ApiClient apiClient, String id, final int requestId) {
        // callback is reassigned on every call, so a reply that arrives after a later verify on
        // this instance goes to the newer client.
        callback = ApiClientHolder.getClient();
        SignUpResponse signUpRequest = new SignUpResponse(id);
        b_2<SignUpResponse> verifyCall = apiClient.getApiService().signUp(signUpRequest);
        verifyCall.a(new d_2<SignUpResponse>() {
            @Override
            public void a(b_2<SignUpResponse> call, l<SignUpResponse> response) {
                if(response.b()) {
                    SignUpResponse verifyResponse = response.c();
                    // requestId travels in the payload so the receiver can match it to this call.
                    if(verifyResponse.getStatus())
                        callback.d(new VerifyPayload(response.b(), verifyResponse, requestId));
                    else {
                        callback.d(new VerifyResult(false, verifyResponse.getMessage()));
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
                        callback.d(new VerifyResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.d(new VerifyResult(false, null));
                    }
                }
            }

            @Override
            public void a(b_2<SignUpResponse> call, Throwable t) {
                // Failures with no response also report a null message.
                callback.d(new VerifyResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String a;
    }
}
