package com.qualavan.nurse.detail;

import com.qualavan.NurseModule.model.order.CartResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.e;
import d.l;

import java.lang.annotation.Annotation;

/**
 * Sends one detail request; each callback run ends in exactly one publisher.d call, with
 * ResultData or ResultMessage.
 */
public class NurseDetailLoader {
    org.a.a.c_2 publisher;

    public void loadDetail(ApiClient client, CartResponse dataPacket){
        // The callbacks read this field when they run, so they use whatever publisher the latest
        // loadDetail stored.
        publisher = ApiClientHolder.getClient();
        d.b_2<CartResponse> call = client.getApiService().getDetail(dataPacket);
        call.a(new d.d_2<CartResponse>(){
            @Override
            public void a(d.b_2<CartResponse> call, l<CartResponse> response) {
                // This catch wraps the whole handler, so any exception here still ends in
                // ResultMessage(false, null).
                try{
                    if(response.b()){
                        CartResponse loginResponse = response.c();
                        if(loginResponse.getStatus()){
                            publisher.d(new ResultData(response.b(), loginResponse));
                        }
                        else{
                            // success carries response.b(), which this branch already tested, not
                            // a hard false.
                            publisher.d(new ResultMessage(response.b(), loginResponse.getMessage()));
                        }
                    }
                    else{
                        // Read the server's message from the error body
                        e errorConverter = client.apiRetrofit.b(ErrorBody.class, new Annotation[0]);
                        try {
                            // A null errorBody or a thrown conversion both land in the catch and
                            // give a null message.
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
                catch(Exception e){
                    e.printStackTrace();
                    publisher.d(new ResultMessage(false, null));
                }
            }

            @Override
            public void a(d.b_2<CartResponse> call, Throwable t){
                t.printStackTrace();
                publisher.d(new ResultMessage(false, null));
            }
        });
    }

    static class ErrorBody {
        String message;
    }
}
