package com.qualavan.api.patient.cartitem;

import com.qualavan.PatientModule.Cart.StatusResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Responsible for fetching the details of one cart item.
 */
public class PatientLookupRequester {

    /**
     * The callbacks read this field when they run, so it holds whatever the most recent call to
     * fetchCartItem assigned.
     */
    org.greenrobot.eventbus.EventBus bus;

    /**
     * Every branch below ends in exactly one bus.post call carrying a LookupSuccess or a
     * LookupFailure, so subscribers get one event per lookup.
     */
    public void fetchCartItem(final ApiClient apiClient, final String cartId){

        bus = ApiClientHolder.getClient();


        //creating carrier for the request
        StatusResponse request = new StatusResponse(cartId);


        apiClient.getApiService().getSpecificCartDetail(request)
                .enqueue(new Callback<StatusResponse>() {
                    @Override
                    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                        // relevant response is retrieved from body if the request was successful
                        // otherwise error response is retrieved from error body
                        if (response.isSuccessful()){

                            StatusResponse status = response.body();

                            // A body whose status is false still counts as a failure and carries
                            // the server's message.
                            if (status.getStatus()){
                                bus.post(new LookupSuccess(response.isSuccessful(), status));
                            } else {
                                bus.post(new LookupFailure(false, status.getMessage()));
                            }
                        } else {

                            // read the message from the error body
                            retrofit2.Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.convert(response.errorBody())).message;
                                bus.post(new LookupFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.post(new LookupFailure(false, null));
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<StatusResponse> call, Throwable t) {

                        // the call failed without a usable response
                        bus.post(new LookupFailure(false, null));
                    }
                });

    }


    static class ErrorBody {
        String message;
    }
}
