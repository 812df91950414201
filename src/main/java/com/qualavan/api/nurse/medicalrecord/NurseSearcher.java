package com.qualavan.api.nurse.medicalrecord;

import com.qualavan.NurseModule.model.patient.PatientResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class NurseSearcher {
    org.greenrobot.eventbus.EventBus eventBus;

    /**
     * patientId and orderId go to getPatientMedicalInfo unchanged. The reply is typed PatientResponse. A
     * NurseSearchResult is sent only for a 2xx reply with status true, and every other outcome
     * sends a NurseSearchStatus.
     */
    public void fetchMedicalInfo(ApiClient apiClient, String patientId, String orderId) {
        // Assigned before enqueue so the callbacks never read this field unset.
        eventBus = ApiClientHolder.getClient();

        apiClient.getApiService().getPatientMedicalInfo(patientId, orderId).enqueue(new Callback<PatientResponse>() {
            @Override
            public void onResponse(Call<PatientResponse> call, Response<PatientResponse> response) {
                if (response.isSuccessful()) {
                    // successful
                    PatientResponse res = response.body();

                    if (res.getStatus()) { // if status is true
                        eventBus.post(new NurseSearchResult(response.isSuccessful(), res));
                    } else { // if status is false
                        eventBus.post(new NurseSearchStatus(false, res.getMessage()));
                    }

                } else { // error response
                    // The error body is decoded with the same Retrofit converter as normal bodies.
                    Converter<ResponseBody, ErrorBody> condition = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody errorBody = condition.convert(response.errorBody());
                        String msg = errorBody.message;
                        eventBus.post(new NurseSearchStatus(false, msg));
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventBus.post(new NurseSearchStatus(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<PatientResponse> call, Throwable t) {
                // The trace is printed, but listeners get only a null message.
                t.printStackTrace();
                eventBus.post(new NurseSearchStatus(false, null));
            }
        });
    }

    static class ErrorBody {
        // field name is the key the JSON converter reads
        String message;

    }

}
