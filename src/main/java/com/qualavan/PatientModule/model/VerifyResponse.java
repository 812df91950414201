/*
 * Pairs a cart id, set only by the constructor, with the reply's status and message, which have no
 * setter and come only from deserialization; getStatus is null when "status" is absent.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cart_id")
    private String cartId;

    public VerifyResponse(String cartId) {
        this.cartId = cartId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
