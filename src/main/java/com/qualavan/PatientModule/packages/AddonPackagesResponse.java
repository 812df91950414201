/*
 * Holds a reply that carries both the add-on list and the PackageDetail list in one object, beside
 * status and message. The constructor sets only patientId, and the lists and flags come from Gson.
 */
package com.qualavan.PatientModule.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddonPackagesResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName(value = "addons")
    @Expose
    private List<Addon> addons = null;
    @SerializedName(value = "packages")
    @Expose
    private List<PackageDetail> packages = null;

    @SerializedName(value = "patient_id")
    public String  patientId;


    public AddonPackagesResponse( String patientId) {
        this.patientId = patientId;
    }

    public Boolean getStatus() {
        return status;
    }



    public String getMessage() {
        return message;
    }

    public List<Addon> getAddons() {
        return addons;
    }

    public List<PackageDetail> getPackages() {
        return packages;
    }
}
