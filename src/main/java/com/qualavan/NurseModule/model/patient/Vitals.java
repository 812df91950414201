/*
 * Records a nurse's readings and procedure details as text fields and two lists of medication
 * names, each under its own JSON key, and PatientRecord holds one under "vitals". Every string
 * starts as "" and both lists start as empty ArrayLists, so a freshly built Vitals serializes
 * every key with no nulls and its getters return non-null values.
 */
package com.qualavan.NurseModule.model.patient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Vitals implements Serializable {

    /**
     * Readings are kept as strings, so values are sent exactly as entered, with no numeric check
     * or unit conversion here.
     */
    @SerializedName("bp")
    @Expose
    private String bloodPressure = "";
    @SerializedName("hr")
    @Expose
    private String heartRate = "";
    @SerializedName("rr")
    @Expose
    private String respiratoryRate = "";
    @SerializedName("catheter_gauge")
    @Expose
    private String catheterGauge = "";
    @SerializedName("vein_accessed")
    @Expose
    private String veinAccessed = "";
    /**
     * The JSON key begins with "#", which JSON allows. The Java name attemptCount stays
     * independent of it.
     */
    @SerializedName("#_of_attempts")
    @Expose
    private String attemptCount = "";
    @SerializedName("normal_saline_administered")
    @Expose
    private String normalSaline = "";
    /**
     * Starts as a new empty list so a fresh object never returns null here, but
     * setNsBagMedications(null) would undo that.
     */
    @SerializedName("medications_nutrients_added_to_ns_bag")
    @Expose
    private List<String> nsBagMedications = new ArrayList<>();
    @SerializedName("medications_nutrients_administered_by_iv_push")
    @Expose
    private List<String> ivPushMedications = new ArrayList<>();
    @SerializedName("nurse_notes")
    @Expose
    private String nurseNotes = "";

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    /**
     * Stores the given list itself rather than copying it, so later changes the caller makes show
     * in this record, and the initial empty list is dropped.
     */
    public void setNsBagMedications(List<String> nsBagMedications) {
        this.nsBagMedications = nsBagMedications;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public void setIvPushMedications(List<String> ivPushMedications) {
        this.ivPushMedications = ivPushMedications;
    }

    public void setRespiratoryRate(String respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    public void setCatheterGauge(String catheterGauge) {
        this.catheterGauge = catheterGauge;
    }

    public void setVeinAccessed(String veinAccessed) {
        this.veinAccessed = veinAccessed;
    }

    public void setAttemptCount(String attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setNormalSaline(String normalSaline) {
        this.normalSaline = normalSaline;
    }

    public void setNurseNotes(String nurseNotes) {
        this.nurseNotes = nurseNotes;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public String getRespiratoryRate() {
        return respiratoryRate;
    }

    public String getCatheterGauge() {
        return catheterGauge;
    }

    public String getVeinAccessed() {
        return veinAccessed;
    }

    public String getAttemptCount() {
        return attemptCount;
    }

    public String getNormalSaline() {
        return normalSaline;
    }

    /**
     * Returns the live list, so a caller adding to it changes this record directly.
     * getIvPushMedications behaves the same way.
     */
    public List<String> getNsBagMedications() {
        return nsBagMedications;
    }

    public List<String> getIvPushMedications() {
        return ivPushMedications;
    }

    public String getNurseNotes() {
        return nurseNotes;
    }
}
