/*
 * Carries a checkout's names, contact, address, payment reference, balance and scheduled time, all
 * set only by the constructor, next to the reply's status and message, which only deserialization
 * fills.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("fname")
    private String firstName;
    @SerializedName("lname")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("household")
    private String houseHold;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("order_email")
    private String orderEmail;
    @SerializedName("county")
    private String county;
    @SerializedName("reference")
    private String reference;
    @SerializedName("balance")
    private String balance;
    @SerializedName("zip_code")
    private String zipCode;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("order_required_datetime")
    private String requiredDatetime;

    /**
     * All fourteen parameters are Strings, so a call with two of them swapped still compiles; this
     * parameter order is the only guide. OrderRequest offers getters with matching names, and
     * there getHouseHold returns the delivery address and getReference the payment token, so those
     * are the values that belong under "household" and "reference".
     */
    public RegistrationResponse(String orderId, String firstName, String lastName, String email, String houseHold, String msisdn, String orderEmail, String county, String reference, String balance, String zipCode, String city, String state, String requiredDatetime) {
        this.orderId = orderId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.houseHold = houseHold;
        this.msisdn = msisdn;
        this.orderEmail = orderEmail;
        this.county = county;
        this.reference = reference;
        this.balance = balance;
        this.zipCode = zipCode;
        this.city = city;
        this.state = state;
        this.requiredDatetime = requiredDatetime;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
