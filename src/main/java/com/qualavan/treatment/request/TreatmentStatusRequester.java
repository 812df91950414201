/*
 * Asks the server asynchronously about the given identity. The identity is wrapped in a
 * LoginResponse and sent through the checkEmailExists call of apiClient's service, and Retrofit's
 * enqueue delivers the reply to the callback. The outcome goes to the EventBus from
 * ApiClientHolder. It is a PatientResult when the body reports status true, and otherwise a
 * RequestResult holding a message or null, so subscribers tell outcomes apart by event type.
 */
package com.qualavan.treatment.request;

import com.qualavan.PatientModule.model.LoginResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends one email check and posts exactly one result object through eventBus, whatever the
 * outcome.
 */
public class TreatmentStatusRequester {
    EventBus eventBus;
    public void checkEmailExists(final ApiClient apiClient, String identity, final int position) {
        // The bus is fetched on every call and stored in the field that the callbacks read.
        eventBus = ApiClientHolder.getClient();
        LoginResponse loginRequest = new LoginResponse(identity);
        Call<LoginResponse> loginResponseCall = apiClient.getApiService().checkEmailExists(loginRequest);
        loginResponseCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {

                    LoginResponse loginResponse = response.body();
                    if (loginResponse.getStatus()) {

                        eventBus.post(new PatientResult(response.isSuccessful(), loginResponse, position));

                    } else {
                        eventBus.post(new RequestResult(false, loginResponse.getMessage()));
                    }
                } else {
                    // An HTTP error body is parsed with the same Retrofit converters into
                    // ErrorResponse, whose only field is message. If parsing fails, the message
                    // posted is null.
                    Converter errorConverter
                            = apiClient.apiRetrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                    try {
                        ErrorResponse error = (ErrorResponse) errorConverter.convert(response.errorBody());
                        String msg = error.message;
                        eventBus.post(new RequestResult(false, msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventBus.post(new RequestResult(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // When no response could be read, the event carries a null message.
                eventBus.post(new RequestResult(false, null));

            }
        });
    }

    static class ErrorResponse {
        String message;
    }

}
