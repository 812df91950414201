/*
 * Pairs a checkout request with its reply: the constructor sets the checkout, patient and cart
 * ids, and the status and message are read through getters. The constructor leaves status and
 * message unset, so they are null until filled from JSON.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The three ids have no getters, so they are only written, by the constructor and by JSON
     * mapping.
     */
    @SerializedName("checkout_id")
    private String checkoutId;
    @SerializedName("patient_id")
    private String patientId;
    @SerializedName("cart_id")
    private String cartId;

    public CheckResponse(String checkoutId, String patientId, String cartId) {
        this.checkoutId = checkoutId;
        this.patientId = patientId;
        this.cartId = cartId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
