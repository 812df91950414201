package com.qualavan.PatientModule.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.Cart.CartPackage;

/**
 * One package of the order and the patient it is for. getPatientInfo and getPatient return the
 * same PatientDetail, so edits made through one are seen through the other.
 */
public class OrderItem {
    @SerializedName("order_info")
    @Expose
    private OrderInfo orderInfo;
    @SerializedName("package_details")
    @Expose
    private CartPackage packageDetails;
    @SerializedName("patient_id")
    @Expose
    private String patientId = "";
    @SerializedName("patient_details")
    @Expose
    private PatientDetail patient = new PatientDetail();

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public CartPackage getPackageDetails() {
        return packageDetails;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public PatientDetail getPatientInfo() {
        return patient;
    }

    public PatientDetail getPatient() {
        return patient;
    }

    public static class OrderInfo {
        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }
    }
}
