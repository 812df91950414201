/*
 * Holds a named place at a longitude and latitude fixed by the constructor, plus a status flag
 * from the JSON "status" key.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PlaceResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private boolean status;
    private final String name;
    private final double longitude;
    private final double latitude;

    /**
     * Longitude comes before latitude. Both are double, so swapping them at a call site compiles
     * without error.
     */
    public PlaceResponse(String name, double longitude, double latitude) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public boolean getStatus() {
        return status;
    }
}
