package com.qualavan.api.nurse.acceptorder;

import com.qualavan.NurseModule.model.ApiResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class NurseUpdater {
    org.greenrobot.eventbus.EventBus eventBus;

    /**
     * Returns before the request finishes. A NurseUpdateResult is sent only for a 2xx response
     * whose status is true. Every other outcome sends exactly one NurseUpdateStatus with success
     * false.
     */
    public void acceptOrder(ApiClient apiClient, String userId, String orderId) {
        // Assigned before enqueue so the callbacks never read this field unset.
        eventBus = ApiClientHolder.getClient();

        ApiResponse m = new ApiResponse(userId, orderId);

        apiClient.getApiService().acceptOrder(m).enqueue(new Callback<ApiResponse>() {
            /**
             * Invoked for a received HTTP response.
             * <p/>
             * <p>Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
             * Call {@link Response#isSuccessful} to determine if the response was successful.
             */
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // tasks accomplished

                    ApiResponse res = response.body();
                    // A 2xx reply can still carry status false. It is reported as a failure with
                    // the server's message.
                    if (res.getStatus()) { // if status is true
                        eventBus.post(new NurseUpdateResult(response.isSuccessful(), res));
                    } else { // if status is false
                        eventBus.post(new NurseUpdateStatus(false, res.getMessage()));
                    }
                } else { // when response is not successful
                    // The error body is decoded with the same Retrofit converter as normal bodies,
                    // so ErrorBody is read by the same field rules.
                    Converter<ResponseBody, ErrorBody> condition =
                            apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody errorBody = condition.convert(response.errorBody());
                        String msg = errorBody.message;
                        eventBus.post(new NurseUpdateStatus(false, msg));
                    } catch (Exception e) {
                        e.printStackTrace();

                        eventBus.post(new NurseUpdateStatus(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // No HTTP reply exists here, so null is sent as the message.
                eventBus.post(new NurseUpdateStatus(false, null));
            }
        });
    }

    static class ErrorBody {
        // field name is the key the JSON converter reads
        String message;
    }

}
