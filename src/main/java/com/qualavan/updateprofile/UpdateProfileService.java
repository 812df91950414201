/*
 * Sends an id and token through selectPackages and reports the outcome as an event on an EventBus.
 * A 2xx reply with getStatus true posts UpdateProfileSuccess, which also carries the caller's
 * token. Every other outcome posts UpdateProfileResult, with the best message available or null.
 */
package com.qualavan.updateprofile;

import com.qualavan.PatientModule.model.PasswordResetResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class UpdateProfileService {
  /**
   * Reassigned on each selectPackage call. The callback reads whatever value it holds when the
   * reply arrives.
   */
  org.greenrobot.eventbus.EventBus bus;

  /**
   * token is captured by the anonymous Callback so it can be forwarded on success.
   */
  public void selectPackage(ApiClient apiClient, String id, final String token) {
    bus = ApiClientHolder.getClient();
    final PasswordResetResponse userRequest = new PasswordResetResponse(id, token);

    apiClient.getApiService().selectPackages(userRequest).enqueue(new Callback<PasswordResetResponse>() {
      @Override
      public void onResponse(Call<PasswordResetResponse> call, Response<PasswordResetResponse> response) {
        if (response.isSuccessful()) {
          PasswordResetResponse data = response.body();

          if (data.getStatus()) {
            // The token passed in is attached to the event beside the parsed reply.
            bus.post(new UpdateProfileSuccess(response.isSuccessful(), data, token));
          } else {
            bus.post(new UpdateProfileResult(false, data.getMessage()));
          }
        } else {
          // Read the server's message from the error body
          Converter converter = apiClient.apiRetrofit
              .responseBodyConverter(ErrorBody.class, new Annotation[0]);

          // If the error body cannot be converted, the catch posts a result with a null message.
          try {
            ErrorBody errorBody = (ErrorBody) converter.convert(response.errorBody());
            String message = errorBody.message;

            bus.post(new UpdateProfileResult(false, message));
          } catch (Exception e) {
            e.printStackTrace();

            bus.post(new UpdateProfileResult(false, null));
          }
        }
      }

      @Override
      public void onFailure(Call<PasswordResetResponse> call, Throwable t) {
        bus.post(new UpdateProfileResult(false, null));
      }
    });

  }

  static class ErrorBody {
    String message;
  }
}
