/*
 * Fetches the sub-patient list for a user id and reports the outcome as an event on an EventBus
 * instead of returning it. fetchPatientList stores the bus, enqueues the Retrofit call, and the
 * callback posts RecordSuccess when the body's status flag is true, else RecordFailure with the
 * body message, the error-body message, or null.
 */
package com.qualavan.api.patient.record;

import com.qualavan.PatientModule.model.PatientListResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class PatientRecordRequester {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest
     * fetchPatientList call.
     */
    org.greenrobot.eventbus.EventBus bus;

    /**
     * Every branch posts exactly one RecordSuccess or RecordFailure for the given user id.
     */
    public void fetchPatientList(final ApiClient apiClient, final String userId){

        bus = ApiClientHolder.getClient();

        PatientListResponse request = new PatientListResponse(userId);

        apiClient.getApiService().getSubPatientList(request)
                .enqueue(new Callback<PatientListResponse>() {
                    @Override
                    public void onResponse(Call<PatientListResponse> call, Response<PatientListResponse> response) {

                        // A 2xx code is not enough; the body's own status flag picks success or
                        // failure.
                        if (response.isSuccessful()){

                            PatientListResponse record = response.body();

                            if (record.getStatus()){
                                // isSuccessful() is true here, so success is true.
                                bus.post(new RecordSuccess(response.isSuccessful(), record));
                            } else {
                                bus.post(new RecordFailure(false, record.getMessage()));
                            }
                        } else {
                            // For non-2xx codes the error body is parsed into the nested
                            // ErrorBody, keeping only its message.
                            retrofit2.Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);

                            try {
                                String message = ((ErrorBody) converter.convert(response.errorBody())).message;
                                bus.post(new RecordFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception while converting, including a null converter
                                // result dereferenced above, lands here so a failure is still
                                // posted.
                                bus.post(new RecordFailure(false, null));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PatientListResponse> call, Throwable t) {
                        bus.post(new RecordFailure(false, null));
                    }
                });

    }

    static class ErrorBody {
        String message;
    }
}
