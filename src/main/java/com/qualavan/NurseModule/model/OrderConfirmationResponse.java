/*
 * Confirms an order. Gson fills status, message, order_id and cart_id from JSON, while
 * transactionId and paymentToken come only from the constructor.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderConfirmationResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    String transactionId;
    String paymentToken;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("cart_id")
    @Expose
    private String cartId;

    /**
     * Sets orderId, which is also mapped to JSON, but leaves cartId unset. getCartId therefore
     * returns null unless the object was read from JSON that holds "cart_id".
     */
    public OrderConfirmationResponse(String transactionId, String paymentToken, String orderId) {
        this.transactionId = transactionId;
        this.paymentToken = paymentToken;
        this.orderId = orderId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCartId() {
        return cartId;
    }
}
