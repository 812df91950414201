package com.qualavan.NurseModule.model;

import com.google.gson.annotations.SerializedName;

/**
 * The add-ons a nurse assigns to a patient of an order, with the tip; addonIds is a comma
 * separated list of add-on ids.
 */
public class NurseUpdateInfo {
    @SerializedName("nurse_id")
    private String nurseId;
    @SerializedName("patient_id")
    private String patientId;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("addon_ids")
    private String addonIds;
    @SerializedName("tip")
    private String tip;

    public NurseUpdateInfo(String nurseId, String patientId, String orderId, String addonIds, String tip) {
        this.nurseId = nurseId;
        this.patientId = patientId;
        this.orderId = orderId;
        this.addonIds = addonIds;
        this.tip = tip;
    }
}
