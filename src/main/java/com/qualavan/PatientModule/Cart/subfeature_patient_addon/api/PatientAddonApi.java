/*
 * A thin layer over the patient add-on actions: each method makes a new requester or service and
 * hands it the shared ApiClient session with the ids it needs. None of the methods returns
 * anything, so callers learn the outcome elsewhere; the fragment listens for the result events.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_addon.api;

import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.profile.PatientProfileRequester;
import com.qualavan.api.patient.search.PatientSearchRequester;
import com.qualavan.toggleflag.ToggleFlagService;
import com.qualavan.updateprofile.UpdateProfileService;

public class PatientAddonApi {
    public void removePatient(ApiClient session, String cartId) {
        PatientProfileRequester profileRequester = new PatientProfileRequester();
        profileRequester.removePackageFromCart(session, cartId);
    }

    public void addPatient(ApiClient session, String patientId, String packageId) {
        UpdateProfileService service = new UpdateProfileService();
        service.selectPackage(session,patientId,packageId);
    }

    public void updateAddon(ApiClient session, String cartId, String addonId, boolean isChecked) {
        ToggleFlagService service = new ToggleFlagService();
        service.toggleFlag(session, cartId, addonId, isChecked);
    }

    /**
     * patientId is the logged-in user's id when the fragment calls this, and packageId picks which
     * package's slots come back.
     */
    public void fetchPatients(ApiClient session, String patientId, String packageId) {
        PatientSearchRequester profileRequester = new PatientSearchRequester();
        profileRequester.fetchPackagePatients(session, patientId, packageId);
    }
}
