/*
 * Holds a tracking reply: nested NurseInfo and LocationInfo objects plus flags and a message, all
 * filled by Gson. Both nested types are Serializable, so the whole reply can be serialized.
 */
package com.qualavan.PatientModule.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackingResponse implements Serializable {


    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("nurse_info")
    @Expose
    private NurseInfo nurseInfo;

    @SerializedName("location")
    @Expose
    private LocationInfo location;

    /**
     * This is a primitive, so a reply without is_trackable reads as false rather than null, unlike
     * status.
     */
    @SerializedName("is_trackable")
    @Expose
    private boolean trackable;

    @SerializedName("message")
    @Expose
    private String message;

    String source;

    /**
     * Gson uses this no-argument constructor, which leaves source as an empty string rather than
     * null.
     */
    public TrackingResponse(){
        this.source = "";
    }

    public TrackingResponse(String source) {
        this.source = source;
    }

    public Boolean getStatus() {
        return status;
    }



    public NurseInfo getNurseInfo() {
        return nurseInfo;
    }


    public LocationInfo getLocation() {
        return location;
    }



    public boolean isTrackable() {
        return trackable;
    }


    public String getMessage() {
        return message;
    }
}
