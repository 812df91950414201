/*
 * Collects a checkout order as it is built: the products, delivery and billing addresses, money
 * amounts, card and payment method, and delivery date, time and notes. Amounts and quantity are
 * stored as text with numeric-looking defaults, and distance and rating are doubles. Getters and
 * setters cover only part of the fields, so the rest travel only through serialization or package
 * access.
 */
package com.qualavan.NurseModule.model.order;

import com.google.gson.annotations.SerializedName;
import com.qualavan.NurseModule.api.cart.CartPackageItem;
import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * Has no initializer, so getProducts returns null before setProducts runs. The setter stores
     * the caller's list reference, so later changes to that list show here.
     */
    List<CartPackageItem> products;

    /**
     * The address, city, stateCode and zipCode fields start null until set, unlike the billing
     * fields, which start as "".
     */
    String address;
    String couponCode = "";
    String promoCode = "";
    String city;
    String stateCode;
    @SerializedName("zip_code")
    String zipCode;
    @SerializedName("billing_zip_code")
    String billingZipCode = "";
    String billingAddress = "";
    String billingCity = "";
    /**
     * Each amount starts as "0.0", so Double.parseDouble on an untouched amount yields 0.0 instead
     * of failing on null. Setting an amount to a non-numeric string makes that parse throw
     * NumberFormatException.
     */
    String subtotal = "0.0";
    String tax = "0.0";
    String shipping = "0.0";
    String discount = "0.0";
    String tip = "0.0";
    String total = "0.0";
    String fee = "0.0";
    String cardNumber = "";
    String cardExpiry = "";
    String paymentMethod = "";
    /**
     * Quantity is also text and defaults to "1", not "0".
     */
    String quantity = "1";
    String deliveryNote = "";
    String deliveryDate = "";
    String deliveryTime = "";
    String instructions = "";
    /**
     * Primitive doubles, so an order that never had setDistance or setRating called reports 0.0
     * for each.
     */
    double distance = 0.0;
    double rating = 0.0;


    public String getSubtotal() {
        return subtotal;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setProducts(List<CartPackageItem> products) {
        this.products = products;
    }

    public double getDistance() {
        return distance;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public double getRating() {
        return rating;
    }

    public List<CartPackageItem> getProducts() {
        return products;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getCity() {
        return city;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }
}
