/*
 * Reads a status flag and a list of Addon objects from the JSON "status" and "addons" keys.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.packages.Addon;

import java.io.Serializable;
import java.util.List;

public class StatusResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("addons")
    @Expose
    private List<Addon> addons;

    public Boolean getStatus() {
        return status;
    }

    /**
     * Returns null, not an empty list, when the reply had no "addons" key, so callers should check
     * before iterating.
     */
    public List<Addon> getAddons() {
        return addons;
    }
}
