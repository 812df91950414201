/*
 * Pairs a JSON status and message with a reference, receipt and note that the constructor sets and
 * that no member reads back.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    String reference;
    String receipt;
    String note;

    public CheckoutResponse(String reference, String receipt, String note) {
        this.reference = reference;
        this.receipt = receipt;
        this.note = note;
    }

    /**
     * Is null if the reply lacked a "status" key.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
