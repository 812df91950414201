/*
 * Carries a user id, set only by the constructor, and reads back that user's saved patients and
 * orders along with the reply's status and message.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.model.order.OrderItem;

import java.util.List;

public class PatientListResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_id")
    private String userId;
    /**
     * Both lists are null, not empty, when the reply leaves out "patients" or "orders". The
     * getters return the lists themselves, so a caller's edits change this object.
     */
    @SerializedName("patients")
    @Expose
    private List<PatientDetails> patients;
    @SerializedName("orders")
    @Expose
    private List<OrderItem> orders;

    public PatientListResponse(String userId) {
        this.userId = userId;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PatientDetails> getPatients() {
        return patients;
    }

    public List<OrderItem> getOrders() {
        return orders;
    }
}
