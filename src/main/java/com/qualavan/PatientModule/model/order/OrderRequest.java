/*
 * Collects one checkout in a mutable bean: screens fill the cart, amounts, delivery and billing
 * address, payment token and coordinates through setters and read them back through getters. Being
 * Serializable, the whole object, cart list included, goes through Java serialization when it is
 * handed on. Several getters return one field under another name, so changing what a field holds
 * changes every alias that reads it.
 */
package com.qualavan.PatientModule.model.order;

import com.qualavan.PatientModule.Cart.CartPackage;

import java.io.Serializable;
import java.util.List;

/**
 * The order being checked out, handed from screen to screen as "addOrderCompleteModel". The
 * checkout, pay and payment-report code each read the same three discounts under names of their
 * own: getPromoDiscount, getTax and getDrugsTotal give the promo discount, getCredits,
 * getPlatformFee and getPatientAmount the credits, getNurseDiscount, getSurcharge and getCash the
 * nurse discount. Amounts are decimal strings starting at "0.0".
 */
public class OrderRequest implements Serializable {
    /**
     * Null until setCartPackages runs, so getItems and getOrderId both return null before that.
     * Java serialization writes this list too, so the concrete list and each CartPackage in it
     * must be serializable, or writing the order throws NotSerializableException.
     */
    List<CartPackage> cartPackages;

    String subtotal = "0.0";
    String total = "0.0";
    String finalTotal = "0.0";
    String promoDiscount = "0.0";
    String credits = "0.0";
    String nurseDiscount = "0.0";
    String nurseCode = "";
    String paymentToken = "";
    String address = "";
    String billingAddress = "";
    String billingCity = "";
    String billingState = "";
    String billingZip = "";
    String msisdn = "";
    String orderEmail = "";
    String county = "";
    String city = "";
    String state = "";
    String zipCode = "";
    /**
     * The scheduled "yyyy-MM-dd HH:mm:ss"; "" for now.
     */
    String requiredDatetime = "";
    /**
     * Coordinates start at 0.0, so an order whose position was never set reads as latitude 0.0 and
     * longitude 0.0.
     */
    double latitude = 0.0;
    double longitude = 0.0;

    public void setCartPackages(List<CartPackage> cartPackages) {
        this.cartPackages = cartPackages;
    }

    public List<CartPackage> getItems() {
        return cartPackages;
    }

    /**
     * The order id the cart packages carry; null while the order has no package.
     */
    public String getOrderId() {
        if (cartPackages == null || cartPackages.isEmpty()) {
            return null;
        }
        // Only the first package is read; the order id of any later package is not compared with
        // it.
        return cartPackages.get(0).getOrderId();
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setFinalTotal(String finalTotal) {
        this.finalTotal = finalTotal;
    }

    /**
     * "0.0" when the discount is not applied.
     */
    public String getPromoDiscount(boolean applied) {
        // For example, with promoDiscount set to "5.0", getPromoDiscount(true), getTax(true) and
        // getDrugsTotal(true) each return "5.0", and the same calls with false return "0.0".
        return applied ? promoDiscount : "0.0";
    }

    public void setPromoDiscount(String promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public String getTax(boolean applied) {
        return getPromoDiscount(applied);
    }

    public String getDrugsTotal(boolean applied) {
        return getPromoDiscount(applied);
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getCredits() {
        return credits;
    }

    public String getPlatformFee() {
        return credits;
    }

    public String getPatientAmount() {
        return credits;
    }

    public String getNurseDiscount() {
        return nurseDiscount;
    }

    public String getSurcharge() {
        return nurseDiscount;
    }

    public String getCash() {
        return nurseDiscount;
    }

    public void setNurseCode(String nurseCode) {
        this.nurseCode = nurseCode;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    /**
     * The payment token set by setPaymentToken comes back here under the name reference.
     */
    public String getReference() {
        return paymentToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the delivery address set by setAddress under the name household.
     */
    public String getHouseHold() {
        return address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setRequiredDatetime(String requiredDatetime) {
        this.requiredDatetime = requiredDatetime;
    }

    public String getRequiredDatetime() {
        return requiredDatetime;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;
    }

    /**
     * msisdn, orderEmail and county have no setter; they stay "" unless code in this package
     * writes the package-private fields or Java deserialization restores them.
     */
    public String getMsisdn() {
        return msisdn;
    }

    public String getOrderEmail() {
        return orderEmail;
    }

    public String getCounty() {
        return county;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
