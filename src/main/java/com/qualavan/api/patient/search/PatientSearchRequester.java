package com.qualavan.api.patient.search;

import com.qualavan.PatientModule.model.cart.StatusMessage;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.l;

import java.lang.annotation.Annotation;

public class PatientSearchRequester {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest search
     * call.
     */
    org.a.a.c_2 bus;

    /**
     * Phone and pharmacy both go into the request. Every branch posts exactly one SearchSuccess or
     * SearchFailure.
     */
    public void search(final ApiClient apiClient, final String phone, final String pharmacy){

        bus = ApiClientHolder.getClient();

        StatusMessage request = new StatusMessage(phone, pharmacy);

        apiClient.getApiService().searchPatient(request)
                .a(new d_2<StatusMessage>() {
                    @Override
                    public void a(b_2<StatusMessage> call, l<StatusMessage> response) {

                        if (response.b()){

                            StatusMessage status = response.c();

                            // A false status becomes a failure carrying the server's message.
                            if (status.getStatus()){
                                bus.d(new SearchSuccess(response.b(), status));
                            } else {
                                bus.d(new SearchFailure(false, status.getMessage()));
                            }
                        } else {
                            d.e converter = apiClient.apiRetrofit.b(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.a(response.d())).message;
                                bus.d(new SearchFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.d(new SearchFailure(false, null));
                            }
                        }
                    }

                    @Override
                    public void a(b_2<StatusMessage> call, Throwable t) {
                        bus.d(new SearchFailure(false, null));
                    }
                });

    }

    static class ErrorBody {
        String message;
    }
}
