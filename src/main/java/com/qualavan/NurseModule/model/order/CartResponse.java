/*
 * Wraps a cart sent to and from the server. The caller sets the nurse id, order id and item list,
 * the server supplies status and message, and the items map to "cart_items" as CartItem objects.
 */
package com.qualavan.NurseModule.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class CartResponse implements Serializable {

    @SerializedName("nurse_id")
    @Expose
    private Integer nurseId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("cart_items")
    @Expose
    private List<CartItem> cartItems = null;

    public List<CartItem> getCartItems() {
        return cartItems;
    }

    /**
     * Until these setters run, nurseId and orderId are null, and with Gson's default of skipping
     * nulls their keys are then left out of the JSON.
     */
    public void setNurseId(Integer nurseId) {
        this.nurseId = nurseId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCartItems(List<CartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
