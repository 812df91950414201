/*
 * Holds two coordinate pairs read from JSON: one for latitude and longitude, and one for the
 * service location. All four values are kept as strings.
 */
package com.qualavan.PatientModule.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationInfo implements Serializable {

    /**
     * Callers must parse these strings before using them as numbers. Each one is null when its key
     * is absent.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("service_location_latitude")
    @Expose
    private String serviceLatitude;

    @SerializedName("service_location_longitude")
    @Expose
    private String serviceLongitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getServiceLatitude() {
        return serviceLatitude;
    }

    public String getServiceLongitude() {
        return serviceLongitude;
    }
}
