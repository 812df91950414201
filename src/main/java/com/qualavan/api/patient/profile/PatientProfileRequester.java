package com.qualavan.api.patient.profile;

import com.qualavan.PatientModule.model.VerifyResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class PatientProfileRequester {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest
     * removePackageFromCart call.
     */
    org.greenrobot.eventbus.EventBus bus;

    /**
     * The cart id is the only request field. Every branch posts exactly one ProfileSuccess or
     * ProfileFailure.
     */
    public void removePackageFromCart(final ApiClient apiClient, final String cartId) {

        bus = ApiClientHolder.getClient();

        VerifyResponse request = new VerifyResponse(cartId);

        //create a request call to remove the package from the cart
        apiClient.getApiService().removePackageFromCart(request)
                .enqueue(new Callback<VerifyResponse>() {
                    @Override
                    public void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response) {

                        // relevant response is retrieved from response body if request was successful
                        // otherwise error response is retrieved from error body
                        if (response.isSuccessful()){
                            VerifyResponse profile = response.body();

                            // A false status becomes a failure carrying the server's message
                            // rather than a success.
                            if (profile.getStatus()){
                                bus.post(new ProfileSuccess(response.isSuccessful(), profile));

                            }else {
                                bus.post(new ProfileFailure(false, profile.getMessage()));
                            }
                        } else {

                            // read the message from the error body
                            retrofit2.Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.convert(response.errorBody())).message;
                                bus.post(new ProfileFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.post(new ProfileFailure(false, null));
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyResponse> call, Throwable t) {
                        // the call failed without a usable response
                        bus.post(new ProfileFailure(false, null));

                    }
                });
    }

    static class ErrorBody {
        String message;
    }
}
