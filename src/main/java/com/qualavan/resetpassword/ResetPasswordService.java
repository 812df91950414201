/*
 * Sends a user id and coupon code through validateCoupon and reports the outcome as an event on an
 * EventBus. ResetPasswordSuccess is posted only when the HTTP status is 2xx and the body's
 * getStatus is true. Every other outcome posts ResetPasswordResult, carrying the body's message,
 * the error body's message, or null.
 */
package com.qualavan.resetpassword;

import com.qualavan.PatientModule.model.SubmitResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class ResetPasswordService {
  /**
   * Set from ApiClientHolder each time validateCoupon runs and read by the callback later.
   */
  org.greenrobot.eventbus.EventBus bus;

  /**
   * Runs asynchronously and returns before the server answers. Every path ends in exactly one
   * bus.post call.
   */
  public void validateCoupon(ApiClient apiClient, String userId, String couponCode) {
    bus = ApiClientHolder.getClient();
    // SubmitResponse serves as both the request body and the parsed reply type.
    final SubmitResponse request = new SubmitResponse(userId, couponCode);

    apiClient.getApiService().validateCoupon(request).enqueue(new Callback<SubmitResponse>() {
      @Override
      public void onResponse(Call<SubmitResponse> call, Response<SubmitResponse> response) {
        if (response.isSuccessful()) {
          SubmitResponse data = response.body();

          if(data.getStatus()) {
            // isSuccessful() is already true in this branch, so the flag is always true.
            bus.post(new ResetPasswordSuccess(response.isSuccessful(), data));
          } else {
            bus.post(new ResetPasswordResult(false, data.getMessage()));
          }
        } else {
          // Read the server's message from the error body
          Converter converter = apiClient.apiRetrofit
              .responseBodyConverter(ErrorBody.class, new Annotation[0]);

          // If the error body cannot be converted, the catch posts a result with a null message.
          try {
            ErrorBody errorBody = (ErrorBody) converter.convert(response.errorBody());
            String message = errorBody.message;

            bus.post(new ResetPasswordResult(false, message));
          } catch (Exception e) {
            e.printStackTrace();

            bus.post(new ResetPasswordResult(false, null));
          }
        }
      }

      @Override
      public void onFailure(Call<SubmitResponse> call, Throwable t) {
        bus.post(new ResetPasswordResult(false, null));
      }
    });

  }

  static class ErrorBody {
    String message;
  }
}
