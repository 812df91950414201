/*
 * Sends a token-only PackagesResponse to the API service's getCartPackages call and waits
 * asynchronously for the reply. The reply is sorted into one EventBus event. A 2xx body with
 * status true gives PatientDetailResult. Anything else gives this package's StatusMessage, whose
 * message is taken from the body, from the parsed error body, or left null. EventBus matches
 * subscribers by event class, so each package's StatusMessage is a separate event type.
 */
package com.qualavan.api.patient.detail;

import com.qualavan.PatientModule.Cart.PackagesResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Fetches the cart packages for token. Posts either PatientDetailResult or StatusMessage on the
 * EventBus.
 */
public class PatientDetailCaller {

    /**
     * Replaced at the start of every fetch. The callback uses whatever value the field holds when
     * the reply arrives.
     */
    EventBus callback;

    /**
     * Suppresses the warning from casting the converter through the raw Converter type.
     */
    @SuppressWarnings("unchecked")
    public void fetchCartPackages(final ApiClient apiClient, String token) {
        callback = ApiClientHolder.getClient();

        // The request body is a PackagesResponse carrying only token.
        PackagesResponse statusResponse = new PackagesResponse(token);
        Call<PackagesResponse> call = apiClient.getApiService().getCartPackages(statusResponse);

        call.enqueue(new Callback<PackagesResponse>() {

            @Override
            public void onResponse(Call<PackagesResponse> call, Response<PackagesResponse> response) {
                if (response.isSuccessful()) {
                    PackagesResponse statusResponse = response.body();

                    // Example: HTTP 200 with body status false posts StatusMessage(false, body
                    // message) rather than a result.
                    if (statusResponse.getStatus()) {

                        callback.post(new PatientDetailResult(response.isSuccessful(), statusResponse));

                    } else {

                        callback.post(new StatusMessage(false, statusResponse.getMessage()));
                    }

                } else {

                    // Read the message out of the server's error body
                    Converter<ResponseBody, PatientDetailCaller.ErrorBody> converter = (Converter<ResponseBody, PatientDetailCaller.ErrorBody>) (Converter) apiClient.apiRetrofit
                            .responseBodyConverter(PatientDetailCaller.ErrorBody.class, new Annotation[0]);
                    String errorMsg;
                    try {
                        // The error body is converted with the same Retrofit instance, and only
                        // its message field is read. If conversion fails, the catch posts
                        // StatusMessage(false, null).
                        errorMsg = converter.convert(response.errorBody()).message;

                        callback.post(new StatusMessage(false, errorMsg));

                    } catch (Exception e) {
                        e.printStackTrace();

                        callback.post(new StatusMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<PackagesResponse> call, Throwable t) {
                // Network or request failures carry no server message.
                callback.post(new StatusMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;

    }
}
