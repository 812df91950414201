/*
 * Pairs a status and message with the cart's CartItem list. The constructor stores only source and
 * sourceId, and the other fields get values solely from Gson.
 */
package com.qualavan.PatientModule.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusMessage {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cart_items")
    @Expose
    private List<CartItem> cartItems;
    String source,sourceId;

    public StatusMessage(String source,String sourceId) {
        this.source = source;
        this.sourceId = sourceId;
    }

    public Boolean getStatus() {
        return status;
    }


    public String getMessage() {
        return message;
    }

    public List<CartItem> getCartItems() {
        return cartItems;
    }
}
