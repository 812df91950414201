package com.qualavan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an order can be written whole; every field type, including Patient, must stay
 * serializable.
 */
public class Order implements Serializable {
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Date-times are kept as unparsed strings; any parsing is up to the caller.
     */
    @SerializedName("order_placed_datetime")
    @Expose
    private String orderPlacedDatetime;
    @SerializedName("order_required_datetime")
    @Expose
    private String orderRequiredDatetime;
    @SerializedName("order_accepted_by_nurse_datetime")
    @Expose
    private String orderAcceptedByNurseDatetime;
    /**
     * Boxed, so it is null when never set, and unboxing it then throws NullPointerException.
     */
    @SerializedName("order_type")
    @Expose
    private Integer orderType;
    @SerializedName("zip_code")
    @Expose
    private String zipCode;

    @SerializedName("order_number")
    @Expose
    private String orderNumber;

    @SerializedName("order_zip_code")
    @Expose
    private String orderZipCode;

    @SerializedName("treatment_time_completed")
    @Expose
    private String treatmentTimeCompleted;

    /**
     * Null until set, so getPatients can return null rather than an empty list.
     */
    @SerializedName("patients")
    @Expose
    private List<Patient> patients = null;

    @SerializedName("order_cancelled_datetime")
    @Expose
    private String cancelledDate;

    /**
     * The server's current time, sent with the dashboard orders.
     */
    @SerializedName("server_time")
    @Expose
    private String serverTime;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPlacedDatetime() {
        return orderPlacedDatetime;
    }

    public String getOrderRequiredDatetime() {
        return orderRequiredDatetime;
    }

    public String getOrderAcceptedByNurseDatetime() {
        return orderAcceptedByNurseDatetime;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getZipCode() {
        return zipCode;
    }

    public List<Patient> getPatients() {
        return patients;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderZipCode() {
        return orderZipCode;
    }

    public String getTreatmentTimeCompleted() {
        return treatmentTimeCompleted;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getCancelledDate() {
        return cancelledDate;
    }
}
