/*
 * Builds a CheckResponse from checkout, patient and cart ids and sends it through the API
 * service's changePassword call. The asynchronous reply becomes one EventBus event and is not
 * returned to the caller. A 2xx reply with body status true posts PatientRegisterResult. Any other
 * outcome posts this package's StatusMessage with success false and a message that may be null.
 */
package com.qualavan.api.patient.register;

import com.qualavan.PatientModule.model.CheckResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class PatientRegisterCaller {

    /**
     * Set on each register call and read by the callback when the reply arrives.
     */
    EventBus callback;

    /**
     * Covers the unchecked raw Converter cast in the error branch.
     */
    @SuppressWarnings("unchecked")
    public void register(final ApiClient apiClient, String checkout_id, String patient_id, String cart_id) {
        callback = ApiClientHolder.getClient();

        CheckResponse statusResponse = new CheckResponse(checkout_id, patient_id, cart_id);
        Call<CheckResponse> call = apiClient.getApiService().changePassword(statusResponse);

        call.enqueue(new Callback<CheckResponse>() {

            @Override
            public void onResponse(Call<CheckResponse> call, Response<CheckResponse> response) {
                if (response.isSuccessful()) {
                    CheckResponse statusResponse = response.body();

                    // Example: HTTP 200 with body status false posts StatusMessage(false, body
                    // message).
                    if (statusResponse.getStatus()) {

                        callback.post(new PatientRegisterResult(response.isSuccessful(), statusResponse));

                    } else {

                        callback.post(new StatusMessage(false, statusResponse.getMessage()));
                    }

                } else {

                    // Read the message out of the server's error body
                    Converter<ResponseBody, PatientRegisterCaller.ErrorBody> converter = (Converter<ResponseBody, PatientRegisterCaller.ErrorBody>) (Converter) apiClient.apiRetrofit
                            .responseBodyConverter(PatientRegisterCaller.ErrorBody.class, new Annotation[0]);
                    String errorMsg;
                    try {
                        // Uses the Retrofit instance's converter for the error body and reads only
                        // its message. If conversion throws, the catch posts a null message.
                        errorMsg = converter.convert(response.errorBody()).message;

                        callback.post(new StatusMessage(false, errorMsg));

                    } catch (Exception e) {
                        e.printStackTrace();

                        callback.post(new StatusMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckResponse> call, Throwable t) {
                // With no server reply there is no message to pass.
                callback.post(new StatusMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;

    }
}
