/*
 * Builds an ExtendedStatusResponse from six registration fields, sends it through
 * updatePatientProfile, and reports the outcome as an event on an EventBus. The Callback posts
 * RegisterPatientSuccess only for a 2xx reply whose getStatus is true. HTTP errors, refusals in
 * the body and transport failures all post RegisterPatientResult, with whatever message could be
 * read.
 */
package com.qualavan.registerpatient;

import com.qualavan.PatientModule.model.profile.ExtendedStatusResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class RegisterPatientService {
  /**
   * Reassigned on each registerPatient call. The callback reads it when the reply arrives.
   */
  org.greenrobot.eventbus.EventBus bus;

  public void registerPatient(ApiClient apiClient, String ethnicity, String firstName, String lastName,
                              String email, String password, String password_conformation) {
    bus = ApiClientHolder.getClient();
    // The six Strings are passed in the constructor's order. Swapping two of them would still
    // compile but would send wrong values.
    final ExtendedStatusResponse userRequest = new ExtendedStatusResponse(ethnicity, firstName,
        lastName, email, password, password_conformation);

    apiClient.getApiService().updatePatientProfile(userRequest).enqueue(new Callback<ExtendedStatusResponse>() {
      @Override
      public void onResponse(Call<ExtendedStatusResponse> call, Response<ExtendedStatusResponse> response) {
        if (response.isSuccessful()) {
          ExtendedStatusResponse data = response.body();

          if(data.getStatus()) {
            // isSuccessful() is true here. The reply body becomes the event's patient.
            bus.post(new RegisterPatientSuccess(response.isSuccessful(), data));
          } else {
            bus.post(new RegisterPatientResult(false, data.getMessage()));
          }

        } else {
          // Read the server's message from the error body
          Converter converter = apiClient.apiRetrofit
              .responseBodyConverter(ErrorBody.class, new Annotation[0]);

          // If the error body is missing or cannot be parsed, control goes to the catch, which
          // posts a null message.
          try {
            ErrorBody errorBody = (ErrorBody) converter.convert(response.errorBody());
            String message = errorBody.message;

            bus.post(new RegisterPatientResult(false, message));
          } catch (Exception e) {
            e.printStackTrace();

            bus.post(new RegisterPatientResult(false, null));
          }
        }
      }

      @Override
      public void onFailure(Call<ExtendedStatusResponse> call, Throwable t) {
        bus.post(new RegisterPatientResult(false, null));
      }
    });

  }

  static class ErrorBody {
    String message;
  }
}
