/*
 * Event object the form task posts with the package reply when the request succeeds and the
 * reply's status is true.
 */
package com.qualavan.remote.patientform;

import com.qualavan.PatientModule.packages.AddonPackagesResponse;

public class FormResultData {
    boolean success;
    AddonPackagesResponse data;

    public FormResultData(boolean success, AddonPackagesResponse data) {
        this.success = success;
        this.data = data;
    }

    public AddonPackagesResponse getData() {
        return data;
    }
}
