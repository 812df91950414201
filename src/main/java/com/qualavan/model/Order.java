package com.qualavan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.Cart.CartPackage;
import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.PatientModule.tracking.NurseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable so an order can be written whole; every field type, including Patient, must stay
 * serializable.
 */
public class Order implements Serializable {
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Date-times are kept as unparsed strings; any parsing is up to the caller.
     */
    @SerializedName("order_placed_datetime")
    @Expose
    private String orderPlacedDatetime;
    @SerializedName("order_required_datetime")
    @Expose
    private String orderRequiredDatetime;
    @SerializedName("order_accepted_by_nurse_datetime")
    @Expose
    private String orderAcceptedByNurseDatetime;
    /**
     * Boxed, so it is null when never set, and unboxing it then throws NullPointerException.
     */
    @SerializedName("order_type")
    @Expose
    private Integer orderType;
    @SerializedName("zip_code")
    @Expose
    private String zipCode;

    @SerializedName("order_number")
    @Expose
    private String orderNumber;

    @SerializedName("order_zip_code")
    @Expose
    private String orderZipCode;

    @SerializedName("treatment_time_completed")
    @Expose
    private String treatmentTimeCompleted;

    /**
     * Null until set, so getPatients can return null rather than an empty list.
     */
    @SerializedName("patients")
    @Expose
    private List<Patient> patients = null;

    @SerializedName("order_cancelled_datetime")
    @Expose
    private String cancelledDate;

    /**
     * The server's current time, sent with the dashboard orders.
     */
    @SerializedName("server_time")
    @Expose
    private String serverTime;

    /**
     * "0" new, "1" in progress, "2" completed, "3" cancelled.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * The packages paid for, each with its add-ons and price.
     */
    @SerializedName("items")
    @Expose
    private List<CartPackage> items = null;

    /**
     * The nurse of the order; null until a nurse accepts it.
     */
    @SerializedName("nurse_info")
    @Expose
    private NurseInfo nurseInfo;

    /**
     * The one patient a patient-details reply is about (its patients list is left out then).
     */
    @SerializedName("patient")
    @Expose
    private Patient patient;

    /**
     * Add-ons the nurse added for that patient on the visit.
     */
    @SerializedName("addons")
    @Expose
    private List<Addon> addons = null;

    /**
     * 1 once a doctor has approved (accepted) the order, else 0; sent with a patient's details.
     */
    @SerializedName("doctor_status")
    @Expose
    private Integer doctorStatus;

    /**
     * 1 once the contract for that patient is signed, else 0; sent with a patient's details.
     */
    @SerializedName("signature_status")
    @Expose
    private Integer signatureStatus;

    @SerializedName("doctor_name")
    @Expose
    private String doctorName;

    @SerializedName("tip")
    @Expose
    private String tip;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPlacedDatetime() {
        return orderPlacedDatetime;
    }

    public String getOrderRequiredDatetime() {
        return orderRequiredDatetime;
    }

    public String getOrderAcceptedByNurseDatetime() {
        return orderAcceptedByNurseDatetime;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getZipCode() {
        return zipCode;
    }

    public List<Patient> getPatients() {
        return patients;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderZipCode() {
        return orderZipCode;
    }

    public String getTreatmentTimeCompleted() {
        return treatmentTimeCompleted;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getCancelledDate() {
        return cancelledDate;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public List<CartPackage> getItems() {
        return items;
    }

    public NurseInfo getNurseInfo() {
        return nurseInfo;
    }

    public Patient getPatient() {
        return patient;
    }

    public List<Addon> getAddons() {
        return addons;
    }

    public Integer getDoctorStatus() {
        return doctorStatus;
    }

    public Integer getSignatureStatus() {
        return signatureStatus;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getTip() {
        return tip;
    }

    /**
     * The names of the order's packages, joined by ", ".
     */
    public String getPackageNames() {
        StringBuilder names = new StringBuilder();
        for (CartPackage item : items) {
            names.append(names.length() == 0 ? "" : ", ").append(item.getPackageName());
        }
        return names.toString();
    }

    /**
     * The names of the add-ons of the order's packages, joined by ", ".
     */
    public String getPackageAddonNames() {
        List<Addon> packageAddons = new ArrayList<>();
        for (CartPackage item : items) {
            packageAddons.addAll(item.getAddons());
        }
        return addonNames(packageAddons);
    }

    /**
     * The names of the add-ons added to the order itself, joined by ", ".
     */
    public String getAddonNames() {
        return addonNames(addons);
    }

    private static String addonNames(List<Addon> list) {
        StringBuilder names = new StringBuilder();
        for (Addon addon : list) {
            names.append(names.length() == 0 ? "" : ", ").append(addon.getAddonName());
        }
        return names.toString();
    }
}
