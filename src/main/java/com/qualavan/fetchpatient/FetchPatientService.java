/*
 * Sends a validateZipcode request and reports the outcome as an event on an EventBus, not as a
 * return value. A 2xx reply whose getStatus is true becomes FetchPatientSuccess. Every other
 * outcome becomes FetchPatientResult, so subscribers need to listen for both types.
 */
package com.qualavan.fetchpatient;

import com.qualavan.PatientModule.model.ZipCodeResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class FetchPatientService {
  /**
   * Assigned from ApiClientHolder on each fetchPatient call. The callback reads this field when it
   * runs, not when the call is enqueued.
   */
  org.greenrobot.eventbus.EventBus bus;

  /**
   * Runs asynchronously and returns before the server answers. Every path ends in exactly one
   * bus.post call.
   */
  public void fetchPatient(ApiClient apiClient, String zuserId) {
    bus = ApiClientHolder.getClient();
    final ZipCodeResponse userRequest = new ZipCodeResponse(zuserId);

    apiClient.getApiService().validateZipcode(userRequest).enqueue(new Callback<ZipCodeResponse>() {
      @Override
      public void onResponse(Call<ZipCodeResponse> call, Response<ZipCodeResponse> response) {
        if (response.isSuccessful()) {
          ZipCodeResponse data = response.body();

          if(data.getStatus()) {
            // isSuccessful() is always true inside this branch, so the event's flag is true.
            bus.post(new FetchPatientSuccess(response.isSuccessful(), data));
          } else {
            bus.post(new FetchPatientResult(false, data.getMessage()));
          }

        } else {
          // Read the server's message from the error body
          Converter converter = apiClient.apiRetrofit
              .responseBodyConverter(ErrorBody.class, new Annotation[0]);

          // The converter comes from the factories registered on apiClient.apiRetrofit. Any
          // exception while reading or parsing the error body goes to the catch, which posts a
          // null message.
          try {
            ErrorBody errorBody = (ErrorBody) converter.convert(response.errorBody());
            String message = errorBody.message;

            bus.post(new FetchPatientResult(false, message));
          } catch (Exception e) {
            e.printStackTrace();

            bus.post(new FetchPatientResult(false, null));
          }
        }
      }

      @Override
      public void onFailure(Call<ZipCodeResponse> call, Throwable t) {
        bus.post(new FetchPatientResult(false, null));
      }
    });

  }

  static class ErrorBody {
    String message;
  }
}
