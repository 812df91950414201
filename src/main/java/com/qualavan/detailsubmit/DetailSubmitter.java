/*
 * Runs one asynchronous history lookup and reports the outcome as an EventBus event instead of a
 * return value. fetchHistory wraps id in a DataListResponse request and enqueues it, returning
 * before any reply; exactly one of onResponse or onFailure later posts either a DetailPayload or a
 * DetailResult. Subscribers tell the outcomes apart by event class.
 */
package com.qualavan.detailsubmit;

import com.qualavan.PatientModule.response.DataListResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends a getHistory request built from id and posts either a DetailPayload or a DetailResult to
 * callback.
 */
public class DetailSubmitter {
    /**
     * Reassigned on every fetchHistory call and read only when a callback runs, so events go to
     * the bus the latest call stored.
     */
    org.greenrobot.eventbus.EventBus callback;

    public void fetchHistory(final ApiClient apiClient, String id) {
        callback = ApiClientHolder.getClient();
        DataListResponse detailRequest = new DataListResponse(id);
        Call<DataListResponse> detailCall = apiClient.getApiService().getHistory(detailRequest);
        detailCall.enqueue(new Callback<DataListResponse>() {
            @Override
            public void onResponse(Call<DataListResponse> call, Response<DataListResponse> response) {
                // isSuccessful is true for HTTP codes 200 to 299; a 404, for example, skips the
                // body and decodes the error body instead.
                if(response.isSuccessful()) {
                    DataListResponse detailResponse = response.body();
                    // An HTTP success can still be a logical failure: a false status turns the
                    // body's own message into a DetailResult.
                    if (detailResponse.getStatus())
                        callback.post(new DetailPayload(response.isSuccessful(), detailResponse));
                    else {
                        callback.post(new DetailResult(false, detailResponse.getMessage()));
                    }
                }
                else {
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    ErrorBody error;
                    try {
                        error = (ErrorBody) converter.convert(response.errorBody());
                        String errorString = error.message;
                        callback.post(new DetailResult(false, errorString));
                    }
                    catch (Exception e) {
                        // Any conversion error, such as a non-JSON error body, still ends this
                        // branch with a DetailResult whose message is null.
                        e.printStackTrace();
                        callback.post(new DetailResult(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<DataListResponse> call, Throwable t) {
                callback.post(new DetailResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String message;
    }
}
