/*
 * Thin entry points for the package detail screen. Each method creates a fresh helper and hands it
 * the session and the ids. It returns nothing, so any result must come back by a route other than
 * a return value.
 */
package com.qualavan.NurseModule.PackageDetailNurse.service;

import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.api.ApiClient;
import com.qualavan.remote.userregister.UserRegisterTask;
import com.qualavan.nurse.credential.NurseCredentialUpdater;
import com.qualavan.request.register.RegisterSender;

public class PackageDetailService {
    /**
     * Passes the patient info unchanged to the helper's payment credentials call.
     */
    public void submitPatientDetails(ApiClient session, PatientInfo patientInfo) {
        UserRegisterTask task = new UserRegisterTask();
        task.fetchPaymentCredentials(session, patientInfo);
    }

    /**
     * Requests the package details for this user and order.
     */
    public void loadPackages(ApiClient session, String userId, String orderId) {
        RegisterSender sender = new RegisterSender();
        sender.fetchPackageDetail(session, userId, orderId);
    }

    /**
     * orderId is forwarded as an unparsed String.
     */
    public void addPackageToCart(ApiClient session, String userId, String packageId, String orderId) {
        NurseCredentialUpdater updater = new NurseCredentialUpdater();
        updater.addToCart(session, userId, packageId, orderId);
    }
}
