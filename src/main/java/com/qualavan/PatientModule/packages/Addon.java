/*
 * Holds one add-on of a package as Gson reads it from JSON. is_added is the only field that
 * callers can also change afterwards.
 */
package com.qualavan.PatientModule.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Addon implements Serializable {

    @SerializedName("addon_id")
    @Expose
    private String addonId;
    @SerializedName("addon_name")
    @Expose
    private String addonName;
    @SerializedName("addon_price")
    @Expose
    private String addonPrice;

    /**
     * Addon has a no-argument constructor, so Gson runs this initializer, and an add-on whose JSON
     * lacks is_added reads as "0".
     */
    @SerializedName("is_added")
    @Expose
    private String isAdded="0";

    public String getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(String isAdded) {
        this.isAdded = isAdded;
    }

    public String getAddonId() {
        return addonId;
    }

    public String getAddonName() {
        return addonName;
    }

    public String getAddonPrice() {
        return addonPrice;
    }
}
