/*
 * Forwards the patient add-on screen's cart actions to four request helpers, creating a new helper
 * on each call. Every method returns nothing, and the screen picks up outcomes as result events
 * from these helpers' packages. The parameter orders differ between methods, so match each call
 * against its own signature rather than by position.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.service;

import com.qualavan.api.ApiClient;
import com.qualavan.nurse.contact.NurseContactUpdater;
import com.qualavan.nurse.credential.NurseCredentialUpdater;
import com.qualavan.nurse.note.NurseNoteSubmitter;
import com.qualavan.request.update.UpdateSender;

public class PatientAddonService {

    public void saveAddonSelection(ApiClient userSession, String cartId, String addonIds, String orderId, String userId){
        NurseNoteSubmitter submitter = new NurseNoteSubmitter();
        submitter.updateCartAddons(userSession, cartId, addonIds, orderId, userId);
    }

    public void addPatientWithPackage(ApiClient userSession, String userId, String packageId, String orderId){
        NurseCredentialUpdater updater = new NurseCredentialUpdater();
        updater.addToCart(userSession, userId, packageId, orderId);
    }

    public void loadPackagePatients(ApiClient userSession, String userId, String packageId, String orderId){
        UpdateSender sender = new UpdateSender();
        sender.fetchPackagePatients(userSession, userId, packageId, orderId);
    }

    /**
     * Deletes the cart entry with the given id; the fragment passes the cart id of the last row.
     */
    public void removePatient(ApiClient userSession, String cartId, String orderId, String userId){
        NurseContactUpdater updater = new NurseContactUpdater();
        updater.deleteCartItem(userSession, cartId, orderId, userId);

    }
}
