/*
 * Uploads a file part together with nurse, order and patient ids, then reports the reply on the
 * EventBus from ApiClientHolder instead of returning it. The three ids are wrapped as text/plain
 * bodies and collected in a map keyed nurse_id, patient_id and order_id. That map goes to
 * uploadContract alongside the file part. A 2xx reply with body status true becomes UploadResult.
 * A false status, a non-2xx reply or a transport failure becomes this package's StatusMessage with
 * success false.
 */
package com.qualavan.api.nurse.upload;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.qualavan.NurseModule.model.MessageResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

public class NurseUploadCaller {

    /**
     * Reassigned on every upload call and read later inside the callback, so one instance shares
     * it across overlapping uploads.
     */
    EventBus callback;

    /**
     * Needed for the cast of the error-body converter through the raw Converter type.
     */
    @SuppressWarnings("unchecked")
    public void upload(final ApiClient apiClient, String nurseid, String orderid, String patientid, MultipartBody.Part file) {
        callback = ApiClientHolder.getClient();

        // Each id is sent as plain text, one body per id.
        RequestBody nurse_id = RequestBody.create(MediaType.parse("text/plain"), nurseid);
        RequestBody patient_id = RequestBody.create(MediaType.parse("text/plain"), patientid);
        RequestBody order_id = RequestBody.create(MediaType.parse("text/plain"), orderid);

        // The map keys are the field names paired with each text body. Putting the same key twice
        // would keep only the last body.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("nurse_id", nurse_id);
        map.put("patient_id", patient_id);
        map.put("order_id", order_id);

        Call<MessageResponse> call = apiClient.getApiService().uploadContract(map, file);

        call.enqueue(new Callback<MessageResponse>() {

            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                if (response.isSuccessful()) {
                    MessageResponse statusResponse = response.body();

                    // Example: HTTP 200 with body status false posts StatusMessage(false, that
                    // body's message).
                    if (statusResponse.getStatus()) {

                        callback.post(new UploadResult(response.isSuccessful(), statusResponse));

                    } else {

                        callback.post(new StatusMessage(false, statusResponse.getMessage()));
                    }

                } else {

                    // Read the message out of the server's error body
                    Converter<ResponseBody, NurseUploadCaller.ErrorBody> converter = (Converter<ResponseBody, NurseUploadCaller.ErrorBody>) (Converter) apiClient.apiRetrofit
                            .responseBodyConverter(NurseUploadCaller.ErrorBody.class, new Annotation[0]);
                    String errorMsg;
                    try {
                        // Parses the non-2xx error body with the Retrofit instance's own converter
                        // and keeps only its message. A body that cannot be converted ends in the
                        // catch below with a null message.
                        errorMsg = converter.convert(response.errorBody()).message;

                        callback.post(new StatusMessage(false, errorMsg));

                    } catch (Exception e) {
                        e.printStackTrace();

                        callback.post(new StatusMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                // No server reply exists here, so no message is available.
                callback.post(new StatusMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;

    }
}
