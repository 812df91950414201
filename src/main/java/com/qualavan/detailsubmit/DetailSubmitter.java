package com.qualavan.detailsubmit;

import com.qualavan.PatientModule.model.response.DataListResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Sends a getDataList request built from id and posts either a DetailPayload or a DetailResult to
 * callback.
 */
public class DetailSubmitter {
    org.a.a.c_2 callback;

    public void submitDetails(final ApiClient apiClient, String id) {
        // Reassigned on each call, so a late reply goes to the most recently fetched client.
        callback = ApiClientHolder.getClient();
        DataListResponse detailRequest = new DataListResponse(id);
        b_2<DataListResponse> detailCall = apiClient.getApiService().getDataList(detailRequest);
        detailCall.a(new d_2<DataListResponse>() {
            @Override
            public void a(b_2<DataListResponse> call, l<DataListResponse> response) {
                if(response.b()) {
                    DataListResponse detailResponse = response.c();
                    // Only a true getStatus() counts as success; otherwise the server's message is
                    // passed on.
                    if (detailResponse.getStatus())
                        callback.d(new DetailPayload(response.b(), detailResponse));
                    else {
                        callback.d(new DetailResult(false, detailResponse.getMessage()));
                    }
                }
                else {
                    // If the error body cannot be parsed, the result carries a null message
                    // instead of throwing.
                    e converter = apiClient.apiRetrofit.b(ErrorBody.class, new Annotation[0]);
                    ErrorBody error;
                    try {
                        error = (ErrorBody) converter.a(response.d());
                        String errorString = error.a;
                        callback.d(new DetailResult(false, errorString));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.d(new DetailResult(false, null));
                    }
                }
            }

            @Override
            public void a(b_2<DataListResponse> call, Throwable t) {
                // Failures with no response carry a null message.
                callback.d(new DetailResult(false, null));
            }
        });
    }

    static class ErrorBody {
        // The field name is the JSON key read by the converter.
        String a;
    }
}
