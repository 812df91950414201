/*
 * Gson model of a checkout reply: status, message, and lists of add-ons and package details. It is
 * Serializable, so when the lists are non-empty their element types must be serializable too for
 * Java serialization to succeed.
 */
package com.qualavan.NurseModule.api.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.PatientModule.packages.PackageDetail;

import java.io.Serializable;
import java.util.List;

public class CheckoutResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("addons")
    @Expose
    private List<Addon> addons = null;
    @SerializedName("packages")
    @Expose
    private List<PackageDetail> packages = null;
    /**
     * These two fields lack the Expose annotation, so a Gson instance set to exclude fields
     * without it skips them; otherwise they map to nurse_id and order_id.
     */
    @SerializedName("nurse_id")
    public String nurseId;
    @SerializedName("order_id")
    private final String orderId;

    public CheckoutResponse(String nurseId, String orderId) {
        this.nurseId = nurseId;
        this.orderId = orderId;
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

    public List<Addon> getAddons() {
        return addons;
    }

    public List<PackageDetail> getPackages() {
        return packages;
    }

}
