package com.qualavan.userregister;

import b.ab;
import b.v;

import com.qualavan.PatientModule.model.ResultResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import d.b_2;
import d.d_2;
import d.e;
import d.l;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers a user through the vault service and posts either a RegisterPayload or a
 * RegisterResult to callback.
 */
public class UserRegistrar {
    org.a.a.c_2 callback;

    public void register(final ApiClient apiClient, String username, String password, String vaultToken) {
        callback = ApiClientHolder.getClient();
        // Each credential is sent as a separate text/plain part under the keys "username" and
        // "password".
        ab usernameField = ab.a(v.a("text/plain"), username);
        ab passwordField = ab.a(v.a("text/plain"), password);

        Map<String, ab> usernamePassword = new HashMap<>();
        usernamePassword.put("username", usernameField);
        usernamePassword.put("password",passwordField);

        // vaultToken is used as the Authorization value exactly as given; no scheme prefix is
        // added here.
        apiClient.addHeader("Authorization", vaultToken);
        apiClient.getVaultService().registerUser(usernamePassword).a(new d_2<ResultResponse>() {
            @Override
            public void a(b_2<ResultResponse> call, l<ResultResponse> response) {
                try {
                    if (response.b()) {
                        ResultResponse resultResponse = response.c();
                        // The comparison ignores case; any other result posts nothing at all, and
                        // a null result falls through to the outer catch.
                        if(resultResponse.getResult().equalsIgnoreCase("success"))
                            callback.d(new RegisterPayload(response.b(), resultResponse));
                    } else {
                        e converter = apiClient.vaultRetrofit.b(ErrorResponse.class, new Annotation[0]);
                        ErrorResponse error;
                        try {
                            error = (ErrorResponse) converter.a(response.d());
                            // A missing error object or message throws here and ends up as a null
                            // message.
                            String errorString = error.error.message;
                            // A conflict is detected by substring anywhere in the message and
                            // replaced with a friendlier text.
                            if(errorString.contains("Username or external_key conflict"))
                                errorString = "User already exists";

                            callback.d(new RegisterResult(false, errorString));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.d(new RegisterResult(false, null));
                        }
                    }
                }
                catch (Exception e) {
                    // This outer catch covers exceptions thrown in the success branch, such as a
                    // null result.
                    e.printStackTrace();
                    callback.d(new RegisterResult(false, null));
                }
            }

            @Override
            public void a(b_2<ResultResponse> call, Throwable t) {
                // The throwable is logged before a null message is reported.
                t.printStackTrace();
                callback.d(new RegisterResult(false, null));
            }
        });
    }

    /**
     * Vault error bodies nest their text as error.message.
     */
    static class ErrorResponse{
        @com.google.a.a.a_2
        @com.google.a.a.c_2(a = "error")
        private ErrorDetail error;

        public class ErrorDetail {
            @com.google.a.a.a_2
            @com.google.a.a.c_2(a = "message")
            private String message;
        }
    }
}
