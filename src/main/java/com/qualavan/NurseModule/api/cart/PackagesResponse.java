/*
 * Gson model of a reply that lists cart packages: a status flag, a message and CartPackageItem
 * entries, read through getters.
 */
package com.qualavan.NurseModule.api.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("packages")
    @Expose
    private List<CartPackageItem> packages = null;
    String nurseId,orderId;

    public PackagesResponse(String nurseId, String orderId) {
        this.nurseId = nurseId;
        this.orderId = orderId;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * A missing or null status counts as failure, so a reply without the status key gives false
     * instead of a NullPointerException from unboxing.
     */
    public boolean isSuccess() {
        return status != null && status;
    }

    public String getMessage() {
        return message;
    }

    public List<CartPackageItem> getPackages() {
        return packages;
    }

}
