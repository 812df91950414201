/*
 * Sends an OrderListRequest through savePatientIntoOrder and reports the outcome only as events on
 * an EventBus. The Callback checks the reply twice: first the HTTP status, then the body's
 * getStatus flag, so a 2xx reply can still yield FetchRecordResult. Only the success event carries
 * the parsed SimpleStatusResponse.
 */
package com.qualavan.fetchrecord;

import com.qualavan.PatientModule.model.order.OrderListRequest;
import com.qualavan.PatientModule.model.saveorder.SimpleStatusResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;

public class FetchRecordService {
  /**
   * Reassigned from ApiClientHolder on every call. The callback reads the field when it runs.
   */
  org.greenrobot.eventbus.EventBus bus;

  /**
   * Runs asynchronously and returns before the server answers. Every path ends in exactly one
   * bus.post call.
   */
  public void savePatientsIntoOrder(ApiClient apiClient, final OrderListRequest request) {
    bus = ApiClientHolder.getClient();

    apiClient.getApiService().savePatientIntoOrder(request).enqueue(new Callback<SimpleStatusResponse>() {
      @Override
      public void onResponse(Call<SimpleStatusResponse> call, Response<SimpleStatusResponse> response) {
        if (response.isSuccessful()) {
          SimpleStatusResponse data = response.body();

          if (data.getStatus()) {
            // The flag comes from isSuccessful(), which this branch has already checked, so it is
            // true.
            bus.post(new FetchRecordSuccess(response.isSuccessful(), data));
          } else {
            bus.post(new FetchRecordResult(false, data.getMessage()));
          }
        } else {
          // Read the server's message from the error body
          Converter converter = apiClient.apiRetrofit
              .responseBodyConverter(ErrorBody.class, new Annotation[0]);

          // If conversion throws, the catch posts a result with a null message, so the exception
          // does not leave the callback.
          try {
            ErrorBody errorBody = (ErrorBody) converter.convert(response.errorBody());
            String message = errorBody.message;

            bus.post(new FetchRecordResult(false, message));
          } catch (Exception e) {
            e.printStackTrace();

            bus.post(new FetchRecordResult(false, null));
          }
        }
      }

      @Override
      public void onFailure(Call<SimpleStatusResponse> call, Throwable t) {
        bus.post(new FetchRecordResult(false, null));
      }
    });

  }

  static class ErrorBody {
    String message;
  }
}
