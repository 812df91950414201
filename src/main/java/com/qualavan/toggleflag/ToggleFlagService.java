/*
 * Sends a user id, a label and an on/off value through updateAddon and reports the outcome as an
 * event on an EventBus. A 2xx reply with getStatus true posts ToggleFlagSuccess. All other
 * outcomes post ToggleFlagResult, with the body's message, the error body's message, or null.
 */
package com.qualavan.toggleflag;

import com.qualavan.PatientModule.packages.ResultResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class ToggleFlagService {
  /**
   * Assigned at the start of each toggleFlag call and read by the callback when it runs.
   */
  org.greenrobot.eventbus.EventBus bus;

  public void toggleFlag(ApiClient apiClient, String userId, String label, boolean value) {
    bus = ApiClientHolder.getClient();
    // The boolean goes to the server as a string, for example true becomes "1" and false becomes
    // "0".
    final ResultResponse userRequest = new ResultResponse(userId, label, (value)?"1":"0");

    apiClient.getApiService().updateAddon(userRequest).enqueue(new Callback<ResultResponse>() {
      @Override
      public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
        if (response.isSuccessful()) {
          ResultResponse data = response.body();

          if(data.getStatus()) {
            // The flag is isSuccessful(), already known to be true in this branch.
            bus.post(new ToggleFlagSuccess(response.isSuccessful(), data));
          } else {
            bus.post(new ToggleFlagResult(false, data.getMessage()));
          }

        } else {
          // Read the server's message from the error body
          Converter converter = apiClient.apiRetrofit
              .responseBodyConverter(ErrorBody.class, new Annotation[0]);

          // A conversion exception is caught here and posted as a result with a null message.
          try {
            ErrorBody errorBody = (ErrorBody) converter.convert(response.errorBody());
            String message = errorBody.message;

            bus.post(new ToggleFlagResult(false, message));
          } catch (Exception e) {
            e.printStackTrace();

            bus.post(new ToggleFlagResult(false, null));
          }
        }
      }

      @Override
      public void onFailure(Call<ResultResponse> call, Throwable t) {
        bus.post(new ToggleFlagResult(false, null));
      }
    });

  }

  static class ErrorBody {
    String message;
  }
}
