package com.qualavan.api.patient.roster;

import com.qualavan.PatientModule.model.SessionHolder;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.l;

import java.lang.annotation.Annotation;

public class PatientRosterRequester {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest
     * fetchRoster call.
     */
    org.a.a.c_2 bus;

    /**
     * Every branch posts exactly one RosterSuccess or RosterFailure for the session token.
     */
    public void fetchRoster(final ApiClient apiClient, final String sessionToken){

        bus = ApiClientHolder.getClient();

        SessionHolder request = new SessionHolder(sessionToken);

        apiClient.getApiService().fetchPatientRoster(request)
                .a(new d_2<SessionHolder>() {
                    @Override
                    public void a(b_2<SessionHolder> call, l<SessionHolder> response) {

                        // relevant response is retrieved from response body if request was successful
                        // otherwise error response is retrieved from error body
                        if (response.b()){

                            // Unlike the other requesters, this one checks no status field. Any
                            // response that passes the branch becomes a RosterSuccess.
                            SessionHolder roster = response.c();

                            bus.d(new RosterSuccess(response.b(), roster));
                        } else {

                            // read the message from the error body
                            d.e converter = apiClient.apiRetrofit.b(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.a(response.d())).message;
                                bus.d(new RosterFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.d(new RosterFailure(false, null));
                            }
                        }
                    }

                    @Override
                    public void a(b_2<SessionHolder> call, Throwable t) {

                        // the call failed without a usable response
                        bus.d(new RosterFailure(false, null));
                    }
                });

    }

    static class ErrorBody {
        String message;
    }
}
