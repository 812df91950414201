/*
 * Sends a NurseUpdateInfo built from the add-on ids, order, patient, nurse and tip to
 * assignAddonToPatient, and reports back only through EventBus events. Any 2xx reply becomes a
 * NurseProfileResult holding the returned body, with no status flag checked. A non-2xx reply is
 * parsed into the nested ErrorBody for its message. That case, a parse error or a transport
 * failure each posts a NurseProfileStatus with success false.
 */
package com.qualavan.api.nurse.assignaddon;

import com.qualavan.NurseModule.model.NurseUpdateInfo;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class NurseProfileUpdater {

    org.greenrobot.eventbus.EventBus eventBus;

    /**
     * Returns before the request finishes. The constructor takes nurseId first, so the argument order
     * differs from this method's parameters.
     */
    public void assignAddons(ApiClient apiClient, String addonIds, String orderId, String patientId, String nurseId, String tip) {
        // This is stored in the field because the callback posts through it after assignAddons has
        // returned.
        eventBus = ApiClientHolder.getClient();

        NurseUpdateInfo updateInfo = new NurseUpdateInfo(nurseId, patientId, orderId, addonIds, tip);
        apiClient.getApiService().assignAddonToPatient(updateInfo).enqueue(new Callback<NurseUpdateInfo>() {
            @Override
            public void onResponse(Call<NurseUpdateInfo> call, Response<NurseUpdateInfo> response) {
                // Only the HTTP code decides here: any 2xx posts a result, whatever the body
                // holds.
                if (response.isSuccessful()) {
                    NurseUpdateInfo info = response.body();
                    eventBus.post(new NurseProfileResult(response.isSuccessful(), info)); // update result
                } else { // error response
                    // The converter comes from the same Retrofit instance, so the error body is
                    // read with the API's own converter.
                    Converter<ResponseBody, ErrorBody> condition = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody errorBody = condition.convert(response.errorBody());
                        String msg = errorBody.message;
                        eventBus.post(new NurseProfileStatus(false, msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the error body cannot be converted, the status is posted with a null
                        // message.
                        eventBus.post(new NurseProfileStatus(false, null));
                    }

                }
            }

            @Override
            public void onFailure(Call<NurseUpdateInfo> call, Throwable t) {
                t.printStackTrace();
                eventBus.post(new NurseProfileStatus(false, null));
            }
        });
    }

    static class ErrorBody {
        // field name is the key the JSON converter reads
        String message;
    }

}
