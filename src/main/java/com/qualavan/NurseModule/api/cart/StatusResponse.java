/*
 * Gson model of a reply with a status flag, a message and one CartDetail under the data key, read
 * through getters.
 */
package com.qualavan.NurseModule.api.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private CartDetail data;
    String token;

    public StatusResponse(String token) {
        this.token = token;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * False when status is null, so callers need not check getStatus for null first.
     */
    public boolean isSuccess() {
        return status != null && status;
    }

    public String getMessage() {
        return message;
    }

    public CartDetail getData() {
        return data;
    }

}
