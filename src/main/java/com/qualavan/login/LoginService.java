/*
 * Builds a ToggleResult from an email and password, sends it through resendOtp, and turns the
 * reply into a LoginSuccess or LoginResult event. resendOtp returns once the call is enqueued. The
 * outcome arrives later through the Callback, which posts to the bus field set at the start of the
 * call.
 */
package com.qualavan.login;

import com.qualavan.PatientModule.model.ToggleResult;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

/**
 * Sends a resendOtp request and ends every outcome in exactly one bus.post call.
 */
public class LoginService {
  /**
   * Written by each resendOtp call and read later inside the callback, not captured as a local.
   */
  org.greenrobot.eventbus.EventBus bus;

  public void resendOtp(ApiClient apiClient, String email, String password) {
    bus = ApiClientHolder.getClient();
    // The same ToggleResult type serves as both the request body and the parsed reply.
    final ToggleResult userRequest = new ToggleResult(email, password);

    apiClient.getApiService().resendOtp(userRequest).enqueue(new Callback<ToggleResult>() {
      @Override
      public void onResponse(Call<ToggleResult> call, Response<ToggleResult> response) {
        if (response.isSuccessful()) {
          ToggleResult data = response.body();

          // A 2xx reply can still be a refusal. getStatus decides, and getMessage supplies the
          // message.
          if (data.getStatus()) {
            bus.post(new LoginSuccess(response.isSuccessful(), data));
          } else {
            bus.post(new LoginResult(false, data.getMessage()));
          }
        } else {
          // Read the server's message from the error body
          Converter converter = apiClient.apiRetrofit
              .responseBodyConverter(ErrorBody.class, new Annotation[0]);

          // On a non-2xx reply the error body is parsed into ErrorBody. If parsing throws, the
          // catch posts a LoginResult with a null message.
          try {
            ErrorBody errorBody = (ErrorBody) converter.convert(response.errorBody());
            String message = errorBody.message;

            bus.post(new LoginResult(false, message));
          } catch (Exception e) {
            e.printStackTrace();

            bus.post(new LoginResult(false, null));
          }
        }
      }

      @Override
      public void onFailure(Call<ToggleResult> call, Throwable t) {
        // Reached when no usable reply arrives, for example a transport failure or a body that
        // cannot be parsed. The event then has no message.
        bus.post(new LoginResult(false, null));
      }
    });

  }

  static class ErrorBody {
    String message;
  }
}
