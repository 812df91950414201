package com.qualavan.idfetch;

import com.qualavan.PatientModule.model.OtpResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Requests an OTP for a numeric id and posts either a FetchPayload or a FetchResult to callback.
 */
public class IdFetcher {
    org.a.a.c_2 callback;

    public void fetchById(final ApiClient apiClient, String id) {
        callback = ApiClientHolder.getClient();
        OtpResponse otpRequest = new OtpResponse(id);
        // A non-numeric id such as "12a" throws NumberFormatException here, before any request is
        // sent, so no result is posted.
        b_2<OtpResponse> idCall = apiClient.getApiService().getOtp(Integer.parseInt(id));
        idCall.a(new d_2<OtpResponse>() {
            @Override
            public void a(b_2<OtpResponse> call, l<OtpResponse> response) {
                if(response.b()) {
                    OtpResponse idResponse = response.c();
                    // Only a true getStatus() counts as success; otherwise the server's message is
                    // passed on.
                    if (idResponse.getStatus())
                        callback.d(new FetchPayload(response.b(), idResponse));
                    else {
                        callback.d(new FetchResult(false, idResponse.getMessage()));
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
                        callback.d(new FetchResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.d(new FetchResult(false, null));
                    }
                }
            }

            @Override
            public void a(b_2<OtpResponse> call, Throwable t) {
                // Failures with no response carry a null message.
                callback.d(new FetchResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String a;
    }
}
