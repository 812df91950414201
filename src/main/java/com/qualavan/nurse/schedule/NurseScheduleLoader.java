package com.qualavan.nurse.schedule;

import com.qualavan.NurseModule.model.ScheduleRequest;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Posts a ScheduleRequest from date, time and timezone; statusCode is not sent and only travels
 * back in ResultData.
 */
public class NurseScheduleLoader {
    org.a.a.c_2 publisher;

    public void submitSchedule(ApiClient client, String date, String time, String timezone, int statusCode){
        // Callbacks read this field when they run, so they use the publisher stored by the latest
        // call.
        publisher = ApiClientHolder.getClient();
        ScheduleRequest dataPacket = new ScheduleRequest(date, time, timezone);
        d.b_2<ScheduleRequest> call = client.getApiService().postSchedule(dataPacket);
        call.a(new d.d_2<ScheduleRequest>(){
            @Override
            public void a(d.b_2<ScheduleRequest> call, l<ScheduleRequest> response) {
                // There is no getStatus check here: any body that passes response.b() becomes
                // ResultData.
                if(response.b()){
                    ScheduleRequest loginResponse = response.c();
                    publisher.d(new ResultData(response.b(), loginResponse, statusCode));
                }
                else{
                    // Read the server's message from the error body
                    e errorConverter = client.apiRetrofit.b(ErrorBody.class, new Annotation[0]);
                    try {
                        // A null errorBody or a thrown conversion both lead to a null message.
                        ErrorBody errorBody = (ErrorBody) errorConverter.a(response.d());
                        String apiMessage = errorBody.message;
                        publisher.d(new ResultMessage(false, apiMessage));
                    }
                    catch(Exception e){
                        e.printStackTrace();
                        publisher.d(new ResultMessage(false, null));
                    }
                }
            }

            @Override
            public void a(d.b_2<ScheduleRequest> call, Throwable t){
                publisher.d(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
