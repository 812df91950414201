/*
 * Registers a user with the vault service as a multipart upload and reports the outcome as an
 * EventBus event. register wraps username and password as text/plain parts keyed by field name,
 * sets vaultToken as the Authorization header, and enqueues uploadUsers; the method returns before
 * any response. A body whose result equals "success" in any case yields a RegisterPayload; every
 * other outcome yields a RegisterResult whose message is the server's error text, rewritten for
 * username conflicts, or null.
 */
package com.qualavan.userregister;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.model.UserUploadResponse;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

public class UserRegistrar {
    /**
     * Reassigned on each register call and read by the callbacks when they post.
     */
    org.greenrobot.eventbus.EventBus callback;

    public void register(final ApiClient apiClient, String username, String password, String vaultToken) {
        callback = ApiClientHolder.getClient();
        // Each credential becomes a text/plain request part; MediaType.parse supplies the
        // Content-Type used for that part.
        RequestBody usernameField = RequestBody.create(MediaType.parse("text/plain"), username);
        RequestBody passwordField = RequestBody.create(MediaType.parse("text/plain"), password);

        Map<String, RequestBody> usernamePassword = new HashMap<>();
        usernamePassword.put("username", usernameField);
        usernamePassword.put("password",passwordField);

        // vaultToken is passed unchanged as the Authorization value; no prefix such as Bearer is
        // added here.
        apiClient.addHeader("Authorization", vaultToken);
        apiClient.getVaultService().uploadUsers(usernamePassword).enqueue(new Callback<UserUploadResponse>() {
            @Override
            public void onResponse(Call<UserUploadResponse> call, Response<UserUploadResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        UserUploadResponse resultResponse = response.body();
                        // The comparison ignores case; any other result posts a RegisterResult with
                        // no message, and a null result falls through to the outer catch.
                        if(resultResponse.getResult().equalsIgnoreCase("success"))
                            callback.post(new RegisterPayload(response.isSuccessful(), resultResponse));
                        else
                            callback.post(new RegisterResult(false, null));
                    } else {
                        // Built from vaultRetrofit, matching the upload service, and decodes the
                        // nested shape, e.g. {"error":{"message":"..."}}.
                        Converter converter = apiClient.vaultRetrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                        ErrorResponse error;
                        try {
                            error = (ErrorResponse) converter.convert(response.errorBody());
                            // A body without an error object leaves error.error null, so this line
                            // throws and the inner catch posts a null message.
                            String errorString = error.error.message;
                            // For a message such as "Username or external_key conflict for this
                            // user" the substring matches and subscribers receive "User already
                            // exists"; other messages pass through unchanged.
                            if(errorString.contains("Username or external_key conflict"))
                                errorString = "User already exists";

                            callback.post(new RegisterResult(false, errorString));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.post(new RegisterResult(false, null));
                        }
                    }
                }
                catch (Exception e) {
                    // Catches anything thrown in the success branch, such as a null result, so a
                    // RegisterResult is still posted.
                    e.printStackTrace();
                    callback.post(new RegisterResult(false, null));
                }
            }

            @Override
            public void onFailure(Call<UserUploadResponse> call, Throwable t) {
                // Unlike the other outcomes this path logs the Throwable first; a connection
                // failure or a success body that cannot be parsed ends here.
                t.printStackTrace();
                callback.post(new RegisterResult(false, null));
            }
        });
    }

    static class ErrorResponse{
        @Expose
        @SerializedName("error")
        private ErrorDetail error;

        /**
         * Holds the message text; its private fields are filled by Gson through reflection, keyed
         * by the SerializedName values.
         */
        public class ErrorDetail {
            @Expose
            @SerializedName("message")
            private String message;
        }
    }
}
