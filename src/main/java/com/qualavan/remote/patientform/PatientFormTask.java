/*
 * Requests the package details for one patient and reports the outcome by posting an event.
 * fetchPackageDetail takes the bus from ApiClientHolder, sends a request seeded with the patient
 * id, and enqueues it. A successful HTTP reply with a true status posts FormResultData. A false
 * status posts FormResultMessage with the reply's text. A non-success code posts the text parsed
 * from the error body. A conversion error or a transport failure posts null text.
 */
package com.qualavan.remote.patientform;

import com.qualavan.PatientModule.packages.AddonPackagesResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.ApiClientHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Fetches the packages for one patient per call; the outcome is reported asynchronously through
 * eventBus.post.
 */
public class PatientFormTask {

    org.greenrobot.eventbus.EventBus eventBus;

    public void fetchPackageDetail(final ApiClient apiClient, final String patientId, final String activities) {
        // Set before enqueue because the callback reads this field, not a local, once the reply
        // arrives.
        eventBus = ApiClientHolder.getClient();
        AddonPackagesResponse apr = new AddonPackagesResponse(patientId);
        Call<AddonPackagesResponse> call = apiClient.getApiService().getPackageDetail(apr);
        call.enqueue(new Callback<AddonPackagesResponse>() {
            @Override
            public void onResponse(Call<AddonPackagesResponse> call, Response<AddonPackagesResponse> response) {
                if (response.isSuccessful()) {
                    AddonPackagesResponse apr = response.body();
                    if (apr.getStatus()) {
                        eventBus.post(new FormResultData(response.isSuccessful(), apr));
                    } else {
                        eventBus.post(new FormResultMessage(false, apr.getMessage()));
                    }
                } else {
                    // Read the server's message from the error body
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody eb = (ErrorBody) converter.convert(response.errorBody());
                        eventBus.post(new FormResultMessage(false, eb.message));
                    } catch (Exception e) {
                        // A failed parse still posts a failure event, so subscribers get an
                        // outcome rather than nothing.
                        e.printStackTrace();
                        eventBus.post(new FormResultMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<AddonPackagesResponse> call, Throwable t) {
                eventBus.post(new FormResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
