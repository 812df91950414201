package com.qualavan.api.patient.record;

import com.qualavan.PatientModule.model.PatientListResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.l;

import java.lang.annotation.Annotation;

public class PatientRecordRequester {

    /**
     * The callbacks read this field when they run, so it holds the value from the latest
     * fetchRecord call.
     */
    org.a.a.c_2 bus;

    /**
     * Every branch posts exactly one RecordSuccess or RecordFailure for the given patient id.
     */
    public void fetchRecord(final ApiClient apiClient, final String patientId){

        bus = ApiClientHolder.getClient();

        PatientListResponse request = new PatientListResponse(patientId);

        apiClient.getApiService().fetchPatientRecord(request)
                .a(new d_2<PatientListResponse>() {
                    @Override
                    public void a(b_2<PatientListResponse> call, l<PatientListResponse> response) {

                        if (response.b()){

                            PatientListResponse record = response.c();

                            // A false status becomes a failure carrying the server's message.
                            if (record.getStatus()){
                                bus.d(new RecordSuccess(response.b(), record));
                            } else {
                                bus.d(new RecordFailure(false, record.getMessage()));
                            }
                        } else {
                            d.e converter = apiClient.apiRetrofit.b(ErrorBody.class, new Annotation[0]);

                            // Any exception while reading the error body becomes a failure with a
                            // null message.
                            try {
                                String message = ((ErrorBody) converter.a(response.d())).message;
                                bus.d(new RecordFailure(false, message));

                            } catch (Exception e) {
                                e.printStackTrace();
                                bus.d(new RecordFailure(false, null));
                            }
                        }
                    }

                    @Override
                    public void a(b_2<PatientListResponse> call, Throwable t) {
                        bus.d(new RecordFailure(false, null));
                    }
                });

    }

    static class ErrorBody {
        String message;
    }
}
