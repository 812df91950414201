package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user store's reply to a new user; result is "success" when the user was made.
 */
public class UserUploadResponse {
    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
