/*
 * Declares one member-injection entry point per screen. DaggerActivityInjector implements each
 * method by handing the activity to the matching members injector, and ComponentHolder gives out
 * the single shared instance.
 */
package com.qualavan.di.component;

import com.qualavan.LoginSignUpModule.view.ForgotPasswordActivity;
import com.qualavan.LoginSignUpModule.view.LoginActivity;
import com.qualavan.LoginSignUpModule.view.OTPActivity;
import com.qualavan.LoginSignUpModule.view.SignUpActivity;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.ProfileModule.view.ProfileActivity;

public interface ActivityInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity activity);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectOTPActivity(OTPActivity OTPActivity);

    void injectSignUpActivity(SignUpActivity signUpActivity);

    void injectDashboardActivity(DashboardActivity dashboardActivity);

    void injectProfileActivity(ProfileActivity profileActivity);
}
