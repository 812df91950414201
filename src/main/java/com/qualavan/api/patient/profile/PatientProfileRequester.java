package com.qualavan.api.patient.profile;

import com.qualavan.PatientModule.model.VerifyResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.l;

import java.lang.annotation.Annotation;

public class PatientProfileRequester {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest
     * fetchProfile call.
     */
    org.a.a.c_2 bus;

    /**
     * The cell number is the only request field. Every branch posts exactly one ProfileSuccess or
     * ProfileFailure.
     */
    public void fetchProfile(final ApiClient apiClient, final String cellNo) {

        bus = ApiClientHolder.getClient();

        VerifyResponse request = new VerifyResponse(cellNo);

        //create a request call to fetch profile
        apiClient.getApiService().fetchPatientProfile(request)
                .a(new d_2<VerifyResponse>() {
                    @Override
                    public void a(b_2<VerifyResponse> call, l<VerifyResponse> response) {

                        // relevant response is retrieved from response body if request was successful
                        // otherwise error response is retrieved from error body
                        if (response.b()){
                            VerifyResponse profile = response.c();

                            // A false status becomes a failure carrying the server's message
                            // rather than a success.
                            if (profile.getStatus()){
                                bus.d(new ProfileSuccess(response.b(), profile));

                            }else {
                                bus.d(new ProfileFailure(false, profile.getMessage()));
                            }
                        } else {

                            // read the message from the error body
                            d.e converter = apiClient.apiRetrofit.b(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.a(response.d())).message;
                                bus.d(new ProfileFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.d(new ProfileFailure(false, null));
                            }

                        }
                    }

                    @Override
                    public void a(b_2<VerifyResponse> call, Throwable t) {
                        // the call failed without a usable response
                        bus.d(new ProfileFailure(false, null));

                    }
                });
    }

    static class ErrorBody {
        String message;
    }
}
