/*
 * Stateless front that the login and sign-up screens call with the shared ApiClient session. Every
 * method returns void, so a caller learns the outcome some other way; in ForgotPasswordActivity
 * and LoginActivity that is an event on the bus.
 */
package com.qualavan.LoginSignUpModule.interactor;

import com.qualavan.api.ApiClient;
import com.qualavan.formsubmit.FormSubmitter;
import com.qualavan.api.patient.otp.PatientUpdater;
import com.qualavan.recordsubmit.RecordSubmitter;
import com.qualavan.userregister.UserRegistrar;
import com.qualavan.login.LoginService;

/**
 * Each method builds a new helper per call and forwards its arguments as given; for example,
 * login goes to RecordSubmitter.checkUserRole.
 */
public class LoginSignUpInteractor {

    public void login(ApiClient session, String email, String password) {
        new RecordSubmitter().checkUserRole(session, email, password);
    }

    public void resendOtp(ApiClient session, String email, String password) {
        new LoginService().resendOtp(session, email, password);
    }

    public void registerVaultUser(ApiClient session, String email, String password, String vaultToken) {
        new UserRegistrar().register(session, email, password, vaultToken);
    }

    public void forgotPassword(ApiClient session, String email) {
        new FormSubmitter().forgotPassword(session, email);
    }

    /**
     * The otp comes first, then phone, then email, in this order both here and in
     * PatientUpdater.verifyOtp; callers must keep that order.
     */
    public void verifyOtp(ApiClient session, String otp, String phone, String email) {
        new PatientUpdater().verifyOtp(session, otp, phone, email);
    }
}
