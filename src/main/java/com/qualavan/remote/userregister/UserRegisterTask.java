/*
 * Requests payment credentials for one patient and reports the outcome by posting an event.
 * fetchPaymentCredentials packs the patient's phone, email, role, names and id into a JSON object
 * and encodes it with AppUtils.base64Encode. It then adds the result to the API client as a Basic
 * Authorization header, and only after that creates and enqueues the call. A successful HTTP reply
 * with a true status posts RegisterResultData. A false status posts RegisterResultMessage with the
 * reply's text. A non-success code posts the error body's text. A conversion error or a transport
 * failure posts null text.
 */
package com.qualavan.remote.userregister;

import com.qualavan.PatientModule.model.ConfigResponse;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

import org.json.JSONObject;

/**
 * Fetches the payment credentials, sending patient details as an Authorization header.
 */
public class UserRegisterTask {
    org.greenrobot.eventbus.EventBus eventBus;

    public void fetchPaymentCredentials(final ApiClient apiClient, PatientInfo pi) {
        eventBus = ApiClientHolder.getClient();
        JSONObject body = new JSONObject();
        // org.json drops a key whose value is null, so a missing detail is left out of the object
        // rather than sent as null.
        try {
            body.put("phone", pi.getPhone());
            body.put("email", pi.getEmail());
            body.put("user_role", pi.getUserRole());
            body.put("fname", pi.getFirstName());
            body.put("lname", pi.getLastName());
            body.put("patient_id", pi.getPatientId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encoded patient details are sent as Basic credentials
        String auth = "Basic " + AppUtils.base64Encode(body.toString());
        apiClient.addHeader("Authorization", auth);
        Call<ConfigResponse> call = apiClient.getApiService().getPaymentCredentials();
        call.enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                if (response.isSuccessful()) {
                    ConfigResponse cr = response.body();
                    if (cr.getStatus()) {
                        eventBus.post(new RegisterResultData(response.isSuccessful(), cr));
                    } else {
                        eventBus.post(new RegisterResultMessage(false, cr.getMessage()));
                    }
                } else {
                    // Read the server's message from the error body
                    Converter converter = apiClient.apiRetrofit.responseBodyConverter(ErrorBody.class, new Annotation[0]);
                    try {
                        ErrorBody eb = (ErrorBody) converter.convert(response.errorBody());
                        eventBus.post(new RegisterResultMessage(false, eb.message));
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventBus.post(new RegisterResultMessage(false, null));
                    }
                }
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                eventBus.post(new RegisterResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
