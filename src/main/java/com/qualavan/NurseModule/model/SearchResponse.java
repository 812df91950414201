/*
 * Gathers search and delivery details through one setter per field, with no constructor, and pairs
 * them with a server status and message read from JSON. Only status and message can be read back
 * through getters, so the other values leave the object through serialization or package access.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SearchResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    String query;
    String category;
    String zipCode;
    String phone;
    String email;
    String address;
    String city;
    String state;
    String country;
    String deliveryDate;
    String deliveryTime;
    /**
     * Both coordinates start at 0.0 and stay there unless setLatitude or setLongitude is called.
     * An unset location is then indistinguishable from a real point at 0.0, 0.0.
     */
    double latitude = 0.0;
    double longitude = 0.0;

    public Boolean getStatus() {
        return status;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Accepts null, and Gson then leaves the "query" key out of its output under default settings.
     * The same holds for every String setter below.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    public String getMessage() {
        return message;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }
}
