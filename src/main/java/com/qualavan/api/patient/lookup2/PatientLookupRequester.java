package com.qualavan.api.patient.lookup2;

import com.qualavan.PatientModule.model.cart.StatusResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Responsible for performing patient lookup requests.
 */
public class PatientLookupRequester {

    /**
     * The callbacks read this field when they run, so it holds whatever the most recent call to
     * lookup assigned.
     */
    org.a.a.c_2 bus;

    /**
     * Every branch below ends in exactly one bus.d call carrying a LookupSuccess or a
     * LookupFailure, so subscribers get one event per lookup.
     */
    public void lookup(final ApiClient apiClient, final String phone){

        bus = ApiClientHolder.getClient();


        //creating carrier for the request
        StatusResponse request = new StatusResponse(phone);


        apiClient.getApiService().lookupPatient(request)
                .a(new d_2<StatusResponse>() {
                    @Override
                    public void a(b_2<StatusResponse> call, l<StatusResponse> response) {

                        // relevant response is retrieved from body if the request was successful
                        // otherwise error response is retrieved from error body
                        if (response.b()){

                            StatusResponse status = response.c();

                            // A body whose status is false still counts as a failure and carries
                            // the server's message.
                            if (status.getStatus()){
                                bus.d(new LookupSuccess(response.b(), status));
                            } else {
                                bus.d(new LookupFailure(false, status.getMessage()));
                            }
                        } else {

                            // read the message from the error body
                            d.e converter = apiClient.apiRetrofit.b(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.a(response.d())).message;
                                bus.d(new LookupFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.d(new LookupFailure(false, null));
                            }
                        }

                    }

                    @Override
                    public void a(b_2<StatusResponse> call, Throwable t) {

                        // the call failed without a usable response
                        bus.d(new LookupFailure(false, null));
                    }
                });

    }


    static class ErrorBody {
        String message;
    }
}
