/*
 * Looks up a status for a numeric id and reports the outcome as an EventBus event. fetchStatus
 * parses id to an int for getStatus, enqueues the call and returns; the callback posts a
 * FetchPayload for an HTTP success whose body status is true, and a FetchResult with the server
 * message or null otherwise.
 */
package com.qualavan.idfetch;

import com.qualavan.PatientModule.model.OtpResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Requests the status for a numeric id and posts either a FetchPayload or a FetchResult to callback.
 */
public class IdFetcher {
    /**
     * Reassigned on each fetchStatus call and read when a callback fires.
     */
    org.greenrobot.eventbus.EventBus callback;

    public void fetchStatus(final ApiClient apiClient, String id) {
        callback = ApiClientHolder.getClient();
        OtpResponse otpRequest = new OtpResponse(id);
        // Integer.parseInt throws NumberFormatException for text such as "12a", before anything is
        // enqueued, so no event is posted for that call.
        Call<OtpResponse> idCall = apiClient.getApiService().getStatus(Integer.parseInt(id));
        idCall.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // A 2xx reply with a false body status also becomes a FetchResult, carrying the
                // body's message.
                if(response.isSuccessful()) {
                    OtpResponse idResponse = response.body();
                    if (idResponse.getStatus())
                        callback.post(new FetchPayload(response.isSuccessful(), idResponse));
                    else {
                        callback.post(new FetchResult(false, idResponse.getMessage()));
                    }
                }
                else {
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    ErrorBody error;
                    try {
                        // convert reads the raw error body; an unreadable body throws into the
                        // catch, which posts a FetchResult with no message.
                        error = (ErrorBody) converter.convert(response.errorBody());
                        String errorString = error.message;
                        callback.post(new FetchResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.post(new FetchResult(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                callback.post(new FetchResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String message;
    }
}
