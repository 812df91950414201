/*
 * A bean filled through setters with the order and user ids, a status code, a comment and the
 * order items, each holding a package and its patient.
 */
package com.qualavan.PatientModule.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Saves the patients chosen for each package of an order.
 */
public class OrderListRequest {
    @SerializedName("order_info_id")
    @Expose
    private String orderInfoId;
    /**
     * orderId and status are ints, so both read 0 until set, while orderInfoId stays a String and
     * is null until set.
     */
    @SerializedName("order_id")
    @Expose
    private int orderId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Stores the caller's list as is.
     */
    @SerializedName("orders")
    @Expose
    private List<OrderItem> orders = null;

    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrders(List<OrderItem> orders) {
        this.orders = orders;
    }

    /**
     * Returns null until setOrders runs, and afterwards the very list passed in, so items changed
     * through it are the ones this request holds.
     */
    public List<OrderItem> getOrders() {
        return orders;
    }
}
