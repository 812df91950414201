package com.qualavan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an order can be written whole; every field type, including Patient, must stay
 * serializable.
 */
public class Order implements Serializable {
    @com.google.a.a.c_2(a = "order_id")
    @com.google.a.a.a_2
    private String orderId;
    /**
     * Date-times are kept as unparsed strings; any parsing is up to the caller.
     */
    @com.google.a.a.c_2(a = "order_placed_datetime")
    @com.google.a.a.a_2
    private String orderPlacedDatetime;
    @com.google.a.a.c_2(a = "order_required_datetime")
    @com.google.a.a.a_2
    private String orderRequiredDatetime;
    @com.google.a.a.c_2(a = "order_accepted_by_nurse_datetime")
    @com.google.a.a.a_2
    private String orderAcceptedByNurseDatetime;
    /**
     * Boxed, so it is null when never set, and unboxing it then throws NullPointerException.
     */
    @com.google.a.a.c_2(a = "order_type")
    @com.google.a.a.a_2
    private Integer orderType;
    @com.google.a.a.c_2(a = "zip_code")
    @com.google.a.a.a_2
    private String zipCode;

    @com.google.a.a.c_2(a = "order_number")
    @com.google.a.a.a_2
    private String orderNumber;

    @com.google.a.a.c_2(a = "order_zip_code")
    @com.google.a.a.a_2
    private String orderZipCode;

    @com.google.a.a.c_2(a = "treatment_time_completed")
    @com.google.a.a.a_2
    private String treatmentTimeCompleted;

    /**
     * Null until set, so getPatients can return null rather than an empty list.
     */
    @com.google.a.a.c_2(a = "patients")
    @com.google.a.a.a_2
    private List<Patient> patients = null;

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
}
