package com.qualavan.api.doctor.status;

import com.qualavan.DoctorModule.model.StatusResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class DoctorUpdater {

    org.greenrobot.eventbus.EventBus eventBus;

    /**
     * Returns before the request finishes. A DoctorUpdateResult is sent only for a 2xx response
     * whose status is true. Every other outcome sends exactly one DoctorUpdateStatus with success
     * false.
     */
    public void updateDoctor(ApiClient apiClient, String reference, int statusNo) {
        // Assigned before enqueue so the callbacks never read this field unset.
        eventBus = ApiClientHolder.getClient();

        StatusResponse m = new StatusResponse(reference, statusNo);

        apiClient.getApiService().updateDoctorStatus(m).enqueue(new Callback<StatusResponse>() {
            /**
             * Invoked for a received HTTP response.
             * <p/>
             * <p>Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
             * Call {@link Response#isSuccessful} to determine if the response was successful.
             */
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                if (response.isSuccessful()) {
                    // tasks accomplished
                    StatusResponse res = response.body();

                    // A 2xx reply can still carry status false. It is reported as a failure with
                    // the server's message.
                    if (res.getStatus()) { // if status is true.
                        eventBus.post(new DoctorUpdateResult(response.isSuccessful(), res));
                    } else { // if status is false
                        eventBus.post(new DoctorUpdateStatus(false, res.getMessage()));
                    }
                } else { // when response is not successful
                    // The error body is decoded with the same Retrofit converter as normal bodies,
                    // so ErrorBody is read by the same field rules.
                    Converter<ResponseBody, ErrorBody> condition =
                            apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody errorBody = condition.convert(response.errorBody());
                        String msg = errorBody.message;
                        eventBus.post(new DoctorUpdateStatus(false, msg));
                    } catch (Exception e) {
                        e.printStackTrace();

                        eventBus.post(new DoctorUpdateStatus(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // No HTTP reply exists here, so there is no server message and null is sent.
                eventBus.post(new DoctorUpdateStatus(false, null));
            }
        });
    }

    static class ErrorBody {
        // field name is the key the JSON converter reads
        String message;

    }

}
