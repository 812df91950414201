/*
 * Looks up cart details for one package and user, reporting the result on an EventBus rather than
 * returning it. fetchPackagePatients saves the bus, sends a StatusMessage holding both ids via
 * Retrofit enqueue, and the callback posts SearchSuccess when the body's status is true, otherwise
 * SearchFailure with a body, error-body or null message.
 */
package com.qualavan.api.patient.search;

import com.qualavan.PatientModule.Cart.StatusMessage;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class PatientSearchRequester {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest request
     * call.
     */
    org.greenrobot.eventbus.EventBus bus;

    /**
     * Both ids go into the request. Every branch posts exactly one SearchSuccess or
     * SearchFailure.
     */
    public void fetchPackagePatients(final ApiClient apiClient, final String userId, final String packageId){

        // Set before enqueue, so both callbacks see it when they run.
        bus = ApiClientHolder.getClient();

        StatusMessage request = new StatusMessage(userId, packageId);

        apiClient.getApiService().getSpecificCartDetailPackageWise(request)
                .enqueue(new Callback<StatusMessage>() {
                    @Override
                    public void onResponse(Call<StatusMessage> call, Response<StatusMessage> response) {

                        if (response.isSuccessful()){

                            StatusMessage status = response.body();

                            // A 2xx reply can still report failure through its status flag, and
                            // then its message is passed on.
                            if (status.getStatus()){
                                bus.post(new SearchSuccess(response.isSuccessful(), status));
                            } else {
                                bus.post(new SearchFailure(false, status.getMessage()));
                            }
                        } else {
                            // Non-2xx: the error body is converted into ErrorBody to read just its
                            // message.
                            retrofit2.Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);

                            try {
                                String message = ((ErrorBody) converter.convert(response.errorBody())).message;
                                bus.post(new SearchFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Reached on any conversion exception, such as a null converted
                                // body, so subscribers still get one failure event.
                                bus.post(new SearchFailure(false, null));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StatusMessage> call, Throwable t) {
                        bus.post(new SearchFailure(false, null));
                    }
                });

    }

    static class ErrorBody {
        String message;
    }
}
