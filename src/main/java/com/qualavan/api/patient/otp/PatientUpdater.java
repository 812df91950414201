package com.qualavan.api.patient.otp;

import com.qualavan.PatientModule.model.TokenResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class PatientUpdater {
    org.greenrobot.eventbus.EventBus eventBus;

    /**
     * Returns before the request finishes. A PatientUpdateResult is sent only for a 2xx response
     * whose status is true. Every other outcome sends exactly one PatientUpdateStatus with success
     * false.
     */
    public void verifyOtp(ApiClient apiClient, String otp, String phone, String email) {
        // Assigned before enqueue so the callbacks never read this field unset.
        eventBus = ApiClientHolder.getClient();
        TokenResponse m = new TokenResponse(otp, phone, email);
        apiClient.getApiService().verifyOtp(m).enqueue(new Callback<TokenResponse>() {
            /**
             * Invoked for a received HTTP response.
             * <p/>
             * <p>Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
             * Call {@link Response#isSuccessful} to determine if the response was successful.
             */
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                if (response.isSuccessful()) {
                    // tasks accomplished
                    TokenResponse res = response.body();

                    // A 2xx reply can still carry status false. It is reported as a failure with
                    // the server's own message.
                    if (res.getStatus()) { // if status is true
                        eventBus.post(new PatientUpdateResult(response.isSuccessful(), res));
                    } else { // if status is false
                        eventBus.post(new PatientUpdateStatus(false, res.getMessage()));
                    }
                } else { // when response is not successful
                    // The error body is decoded with the same Retrofit converter as normal bodies,
                    // so ErrorBody is read by the same field rules.
                    Converter<ResponseBody, ErrorBody> condition =
                            apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody errorBody = condition.convert(response.errorBody());
                        String msg = errorBody.message;
                        eventBus.post(new PatientUpdateStatus(false, msg));
                    } catch (Exception e) {
                        e.printStackTrace();

                        eventBus.post(new PatientUpdateStatus(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                // No HTTP reply exists here, so there is no server message and null is sent.
                eventBus.post(new PatientUpdateStatus(false, null));
            }
        });
    }

    static class ErrorBody {

        // field name is the key the JSON converter reads
        String message;
    }

}
