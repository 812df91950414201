/*
 * Represents one cart line. The nurse cart id, new-patient flag, patient details and patient id
 * map to JSON keys, while a CartPackageItem is attached only locally through setProduct.
 * CartResponse holds a list of these under "cart_items".
 */
package com.qualavan.NurseModule.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.NurseModule.api.cart.CartPackageItem;
import java.io.Serializable;

public class CartItem implements Serializable {
    @SerializedName("nurse_cart_id")
    @Expose
    private Integer nurseCartId;
    /**
     * This is an Integer, so the JSON value must be a number. A JSON true or false here makes Gson
     * fail to parse.
     */
    @SerializedName("is_new_patient")
    @Expose
    private Integer isNewPatient;
    /**
     * Typed as Object, so Gson reads a JSON object here as a map and a JSON number as a Double.
     * Callers must cast by shape.
     */
    @SerializedName("patient_details")
    @Expose
    private Object patientDetails;
    /**
     * Starts as "" rather than null, so an item built without setPatientId still writes
     * "patient_id" as an empty string.
     */
    @SerializedName("patient_id")
    @Expose
    private String patientId = "";
    /**
     * The transient modifier keeps product out of Java serialization and, under Gson defaults, out
     * of JSON. It must be set again after a round trip.
     */
    transient CartPackageItem product;

    public CartPackageItem getProduct() {
        return product;
    }

    public void setProduct(CartPackageItem product) {
        this.product = product;
    }

    public void setNurseCartId(Integer nurseCartId) {
        this.nurseCartId = nurseCartId;
    }

    public void setPatientDetails(Object patientDetails) {
        this.patientDetails = patientDetails;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setIsNewPatient(Integer isNewPatient) {
        this.isNewPatient = isNewPatient;
    }

    public Object getPatientDetails() {
        return patientDetails;
    }
}
