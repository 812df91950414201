package com.qualavan.NurseModule.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks whether a patient, given by email or mobile number (type "email" or "mobile"), can be added
 * to an order.
 */
public class PatientAvailabilityRequest {
    @SerializedName("value")
    private String value;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("type")
    private String type;

    public PatientAvailabilityRequest(String value, String orderId, String type) {
        this.value = value;
        this.orderId = orderId;
        this.type = type;
    }
}
