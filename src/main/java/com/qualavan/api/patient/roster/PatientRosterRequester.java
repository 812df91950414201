package com.qualavan.api.patient.roster;

import com.qualavan.PatientModule.model.SessionHolder;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class PatientRosterRequester {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest
     * checkEligibility call.
     */
    org.greenrobot.eventbus.EventBus bus;

    /**
     * Every branch posts exactly one RosterSuccess or RosterFailure for the session token.
     */
    public void checkEligibility(final ApiClient apiClient, final String sessionToken){

        bus = ApiClientHolder.getClient();

        SessionHolder request = new SessionHolder(sessionToken);

        apiClient.getApiService().isEligibleToPlaceOrder(request)
                .enqueue(new Callback<SessionHolder>() {
                    @Override
                    public void onResponse(Call<SessionHolder> call, Response<SessionHolder> response) {

                        // relevant response is retrieved from response body if request was successful
                        // otherwise error response is retrieved from error body
                        if (response.isSuccessful()){

                            // Unlike the other requesters, this one checks no status field. Any
                            // response that passes the branch becomes a RosterSuccess.
                            SessionHolder roster = response.body();

                            bus.post(new RosterSuccess(response.isSuccessful(), roster));
                        } else {

                            // read the message from the error body
                            retrofit2.Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.convert(response.errorBody())).message;
                                bus.post(new RosterFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.post(new RosterFailure(false, null));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SessionHolder> call, Throwable t) {

                        // the call failed without a usable response
                        bus.post(new RosterFailure(false, null));
                    }
                });

    }

    static class ErrorBody {
        String message;
    }
}
