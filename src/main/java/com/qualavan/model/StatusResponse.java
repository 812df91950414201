/*
 * Holds a status flag and an address split into city, state and zip code, which Gson reads from
 * the keys named in the annotations.
 */
package com.qualavan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    /**
     * Set only by the constructor; it has no getter and no JSON key annotation.
     */
    private String name;

    public StatusResponse(String name) {
        this.name = name;
    }

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zip_code")
    @Expose
    private String zipCode;

    /**
     * Returns false when the reply leaves status out, because that is the boolean default.
     */
    public boolean isStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}
