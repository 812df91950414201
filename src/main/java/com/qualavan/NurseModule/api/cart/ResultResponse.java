/*
 * Gson model of a reply carrying a status flag, a message and a list of CartDetail entries; the
 * constructor stores three strings that no getter here returns.
 */
package com.qualavan.NurseModule.api.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CartDetail> data = null;
    String nurseId;
    String orderId;
    String code;

    public ResultResponse(String nurseId, String orderId, String code) {
        this.nurseId = nurseId;
        this.orderId = orderId;
        this.code = code;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * A null status, as when the key is absent, counts as failure instead of failing on unboxing.
     */
    public boolean isSuccess() {
        return status != null && status;
    }

    public String getMessage() {
        return message;
    }

    public List<CartDetail> getData() {
        return data;
    }

}
