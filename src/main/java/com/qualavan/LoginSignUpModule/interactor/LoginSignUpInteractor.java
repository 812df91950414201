package com.qualavan.LoginSignUpModule.interactor;

import com.qualavan.api.ApiClient;
import com.qualavan.formsubmit.FormSubmitter;
import com.qualavan.api.patient.otp.PatientUpdater;
import com.qualavan.recordsubmit.RecordSubmitter;
import com.qualavan.userregister.UserRegistrar;
import com.qualavan.login.LoginService;

/**
 * Each method builds a new helper per call and forwards its arguments as given. The body, not the
 * method name, decides which service runs; for example, login goes to
 * RecordSubmitter.checkUserRole.
 */
public class LoginSignUpInteractor {

    public void login(ApiClient session, String json, String password) {
        new RecordSubmitter().checkUserRole(session, json, password);
    }

    public void resetPassword(ApiClient session, String json, String tag) {
        new LoginService().login(session, json, tag);
    }

    public void changePassword(ApiClient session, String email, String isTempPassword, String tag) {
        new UserRegistrar().register(session, email, isTempPassword, tag);
    }

    public void logout(ApiClient session, String json) {
        new FormSubmitter().submitForm(session, json);
    }

    public void register(ApiClient session, String json, String isTempPassword, String tag) {
        new PatientUpdater().verifyOtp(session, json, isTempPassword, tag);
    }
}
