package com.qualavan.fetchpatient;

import com.qualavan.PatientModule.models.ZipCodeResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class FetchPatientService {
  org.a.a.c_2 bus;

  /**
   * Runs asynchronously and returns before the server answers. Every path ends in exactly one
   * bus.d call.
   */
  public void fetchPatient(ApiClient apiClient, String zuserId) {
    bus = ApiClientHolder.getClient();
    final ZipCodeResponse userRequest = new ZipCodeResponse(zuserId);

    apiClient.getApiService().fetchPatient(userRequest).enqueue(new Callback<ZipCodeResponse>() {
      @Override
      public void onResponse(Call<ZipCodeResponse> call, Response<ZipCodeResponse> response) {
        if (response.isSuccessful()) {
          ZipCodeResponse data = response.body();

          // A 2xx reply may still report failure. getStatus decides, and getMessage supplies the
          // text.
          if(data.getStatus()) {
            bus.d(new FetchPatientSuccess(response.isSuccessful(), data));
          } else {
            bus.d(new FetchPatientResult(false, data.getMessage()));
          }

        } else {
          // Read the server's message from the error body
          Converter converter = apiClient.apiRetrofit
              .responseBodyConverter(ErrorBody.class, new Annotation[0]);

          // If the error body cannot be parsed, the result is still sent, with a null message.
          try {
            ErrorBody errorBody = (ErrorBody) converter.convert(response.errorBody());
            String message = errorBody.message;

            bus.d(new FetchPatientResult(false, message));
          } catch (Exception e) {
            e.printStackTrace();

            bus.d(new FetchPatientResult(false, null));
          }
        }
      }

      @Override
      public void onFailure(Call<ZipCodeResponse> call, Throwable t) {
        // Network or request errors carry no server text, so the message is null.
        bus.d(new FetchPatientResult(false, null));
      }
    });

  }

  static class ErrorBody {
    String message;
  }
}
