/*
 * Holds one ingredient's medicine_name as Gson reads it from JSON. PackageDetail keeps a list of
 * these, and being Serializable lets that list serialize along with it.
 */
package com.qualavan.PatientModule.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Ingredient implements Serializable {

    @SerializedName("medicine_name")
    @Expose
    private String medicineName;

    public String getMedicineName() {
        return medicineName;
    }
}
