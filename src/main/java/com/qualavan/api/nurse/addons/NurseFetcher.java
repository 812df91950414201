/*
 * Requests the add-ons list asynchronously through the ApiClient's service and reports the result
 * only by posting events on the EventBus from ApiClientHolder.getClient. A 2xx reply whose body
 * status is true becomes a NurseFetchResult. A false status, a non-2xx reply or a transport
 * failure becomes a NurseFetchStatus with success false. For a non-2xx reply, the error body is
 * run through the Retrofit converter into the nested ErrorBody to recover a message.
 */
package com.qualavan.api.nurse.addons;

import com.qualavan.NurseModule.model.StatusResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class NurseFetcher {
    org.greenrobot.eventbus.EventBus eventBus;

    public void fetchAddons(ApiClient apiClient) {
        // This is kept in the field because the callback runs after fetchAddons returns and posts
        // through it; each call overwrites it.
        eventBus = ApiClientHolder.getClient();

        apiClient.getApiService().getAddons().enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                if (response.isSuccessful()) { // successful
                    StatusResponse statusResponse = response.body();
                    if (statusResponse.getStatus()) { // if status is true
                        eventBus.post(new NurseFetchResult(response.isSuccessful(), statusResponse)); // fetch result
                    } else {
                        // A false status posts no message, since nothing more is read from the
                        // body.
                        eventBus.post(new NurseFetchStatus(false, null));
                    }
                } else { // error response
                    Converter<ResponseBody, ErrorBody> condition = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody errorBody = condition.convert(response.errorBody());
                        String msg = errorBody.message;
                        eventBus.post(new NurseFetchStatus(false, msg)); // show msg
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the error body cannot be converted, the status still goes out, with a
                        // null message.
                        eventBus.post(new NurseFetchStatus(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                eventBus.post(new NurseFetchStatus(false, null)); // request failed
            }
        });

    }

    static class ErrorBody {
        // field name is the key the JSON converter reads
        String message;
    }

}
