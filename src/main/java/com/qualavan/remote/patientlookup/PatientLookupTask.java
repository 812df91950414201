/*
 * Requests the last order details for one patient and reports the outcome by posting an event.
 * lookupPatient takes the bus from ApiClientHolder, sends a tracking request seeded with the
 * patient id, and enqueues it. An HTTP success with a true status posts LookupResultData. A false
 * status posts LookupResultMessage with the reply's text. A non-success code posts the text parsed
 * from the error body. A conversion error or a transport failure posts null text.
 */
package com.qualavan.remote.patientlookup;

import com.qualavan.PatientModule.tracking.TrackingResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.ApiClientHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class PatientLookupTask {

    org.greenrobot.eventbus.EventBus eventBus;

    public void lookupPatient(final ApiClient apiClient, final String patientId) {
        // Set before enqueue; the callback reads this field, not a local, when the reply arrives.
        eventBus = ApiClientHolder.getClient();
        TrackingResponse tr = new TrackingResponse(patientId);
        Call<TrackingResponse> call = apiClient.getApiService().getLastOrderDetails(tr);
        call.enqueue(new Callback<TrackingResponse>() {
            @Override
            public void onResponse(Call<TrackingResponse> call, Response<TrackingResponse> response) {
                if (response.isSuccessful()) {
                    // The server's reply, shadowing the request variable of the same name.
                    TrackingResponse tr = response.body();
                    if (tr.getStatus()) {
                        eventBus.post(new LookupResultData(response.isSuccessful(), tr));
                    } else {
                        eventBus.post(new LookupResultMessage(false, tr.getMessage()));
                    }
                } else {
                    // Read the server's message from the error body
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody eb = (ErrorBody) converter.convert(response.errorBody());
                        eventBus.post(new LookupResultMessage(false, eb.message));
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventBus.post(new LookupResultMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<TrackingResponse> call, Throwable t) {
                eventBus.post(new LookupResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
