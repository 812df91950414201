package com.qualavan.NurseModule.api.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Serializable status and message can be passed between components as they are. The token is
 * set only by the constructor.
 */
public class BasicResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    String token;

    public BasicResponse(String token) {
        this.token = token;
    }

    public Boolean getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status != null && status;
    }

    public String getMessage() {
        return message;
    }

}
