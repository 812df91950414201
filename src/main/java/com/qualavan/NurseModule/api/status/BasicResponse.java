/*
 * Gson model of an order-status reply: a status flag, a message and three order lists split into
 * new, in-progress and cancelled, each taken from its own JSON key. The token set by the
 * constructor is not returned by any getter.
 */
package com.qualavan.NurseModule.api.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.qualavan.model.Order;

import java.io.Serializable;
import java.util.List;

public class BasicResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Each of the three lists stays null when its key is missing from the reply, so callers check
     * before iterating.
     */
    @SerializedName("new_orders")
    @Expose
    private List<Order> newOrders;
    @SerializedName("in_progress_orders")
    @Expose
    private List<Order> inProgressOrders;
    @SerializedName("cancelled_orders")
    @Expose
    private List<Order> cancelledOrders;
    String token;

    public BasicResponse(String token) {
        this.token = token;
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

    public List<Order> getNewOrders() {
        return newOrders;
    }

    public List<Order> getInProgressOrders() {
        return inProgressOrders;
    }

    public List<Order> getCancelledOrders() {
        return cancelledOrders;
    }

}
