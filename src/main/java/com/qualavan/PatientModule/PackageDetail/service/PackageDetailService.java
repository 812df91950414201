/*
 * Forwards three package-screen requests to remote task objects and builds a new task or service
 * for each call. Every method returns void, so results come back some other way; the fragment in
 * this package receives them as EventBus events.
 */
package com.qualavan.PatientModule.PackageDetail.service;

import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.api.ApiClient;
import com.qualavan.remote.patientform.PatientFormTask;
import com.qualavan.updateprofile.UpdateProfileService;
import com.qualavan.remote.userregister.UserRegisterTask;

public class PackageDetailService {

    public void loadPaymentInfo(ApiClient session, PatientInfo userInfo) {
        new UserRegisterTask().fetchPaymentCredentials(session, userInfo);
    }

    public void loadPackages(ApiClient session, String patientId) {
        new PatientFormTask().fetchPackageDetail(session, patientId,"0");
    }

    public void addToCart(ApiClient session, String patientId, String packageId) {
        new UpdateProfileService().selectPackage(session, patientId,packageId);
    }
}
