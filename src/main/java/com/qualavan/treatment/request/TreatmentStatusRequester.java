package com.qualavan.treatment.request;

import com.qualavan.PatientModule.model.LoginResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.e;
import d.l;

import java.lang.annotation.Annotation;

import org.a.a.c_2;

/**
 * Sends one status check and posts exactly one result object through eventBus, whatever the
 * outcome.
 */
public class TreatmentStatusRequester {
    c_2 eventBus;
    /**
     * position is not sent with the request; it is returned unchanged in PatientResult.
     */
    public void requestStatus(final ApiClient apiClient, String identity, final int position) {
        eventBus = ApiClientHolder.getClient();
        // The identity goes in the request body, wrapped in a LoginResponse.
        LoginResponse loginRequest = new LoginResponse(identity);
        b_2<LoginResponse> loginResponseCall = apiClient.getApiService().checkStatus(loginRequest);
        loginResponseCall.a(new d_2<LoginResponse>() {
            @Override
            public void a(b_2<LoginResponse> call, l<LoginResponse> response) {
                if (response.b()) {

                    LoginResponse loginResponse = response.c();
                    if (loginResponse.getStatus()) {

                        eventBus.d(new PatientResult(response.b(), loginResponse, position));

                    } else {
                        eventBus.d(new RequestResult(false, loginResponse.getMessage()));
                    }
                } else {
                    e errorConverter
                            = apiClient.apiRetrofit.b(ErrorResponse.class, new Annotation[0]);
                    try {
                        ErrorResponse error = (ErrorResponse) errorConverter.a(response.d());
                        String msg = error.message;
                        eventBus.d(new RequestResult(false, msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventBus.d(new RequestResult(false, null));
                    }
                }
            }

            @Override
            public void a(b_2<LoginResponse> call, Throwable t) {
                eventBus.d(new RequestResult(false, null));

            }
        });
    }

    static class ErrorResponse {
        String message;
    }

}
