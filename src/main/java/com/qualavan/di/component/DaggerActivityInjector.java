package com.qualavan.di.component;

import com.qualavan.LoginSignUpModule.interactor.InteractorFactory;
import com.qualavan.LoginSignUpModule.view.ForgotPasswordActivity;
import com.qualavan.LoginSignUpModule.view.ForgotPasswordActivity_MembersInjector;
import com.qualavan.LoginSignUpModule.view.LoginActivity;
import com.qualavan.LoginSignUpModule.view.LoginActivity_MembersInjector;
import com.qualavan.LoginSignUpModule.view.OTPActivity;
import com.qualavan.LoginSignUpModule.view.OTPActivity_MembersInjector;
import com.qualavan.LoginSignUpModule.view.SignUpActivity;
import com.qualavan.LoginSignUpModule.view.SignUpActivity_MembersInjector;
import com.qualavan.PatientModule.DashboardModule.interactor.DashboardInteractorFactory;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivityMembersInjector;
import com.qualavan.PatientModule.ProfileModule.repository.ProfileRepositoryFactory;
import com.qualavan.PatientModule.ProfileModule.view.ProfileActivity;
import com.qualavan.PatientModule.ProfileModule.view.ProfileActivity_MembersInjector;
import com.qualavan.di.module.AppModule;

/**
 * Creates one injector field per activity during construction and reuses it on every inject call
 * for that activity type.
 */
public final class DaggerActivityInjector implements ActivityInjector {
  private a.a_2<LoginActivity> loginInjector;

  private a.a_2<DashboardActivity> dashboardInjector;

  private a.a_2<ProfileActivity> profileInjector;

  private a.a_2<SignUpActivity> signUpInjector;

  private a.a_2<OTPActivity> oTPActivityInjector;

  private a.a_2<ForgotPasswordActivity> forgotPasswordInjector;

  private DaggerActivityInjector(Builder builder) {
    // Checked only when assertions are enabled, so a null builder can pass; initialize never reads
    // it.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The login, sign-up, OTP and forgot-password injectors each get the result of a separate
   * InteractorFactory.provide() call. Dashboard and profile use their own factories.
   */
  private void initialize(final Builder builder) {

    this.loginInjector =
        LoginActivity_MembersInjector.create(
            InteractorFactory.provide());

    this.dashboardInjector =
            DashboardActivityMembersInjector.create(
                    DashboardInteractorFactory.create());

    this.profileInjector =
            ProfileActivity_MembersInjector.create(
                    ProfileRepositoryFactory.getInstance());

    this.signUpInjector =
        SignUpActivity_MembersInjector.create(
            InteractorFactory.provide());

    this.oTPActivityInjector =
        OTPActivity_MembersInjector.create(
            InteractorFactory.provide());

    this.forgotPasswordInjector =
        ForgotPasswordActivity_MembersInjector.create(
            InteractorFactory.provide());
  }

  @Override
  public void injectForgotPasswordActivity(ForgotPasswordActivity activity) {
    forgotPasswordInjector.a(activity);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    loginInjector.a(loginActivity);
  }

  @Override
  public void injectOTPActivity(OTPActivity OTPActivity) {
    oTPActivityInjector.a(OTPActivity);
  }

  @Override
  public void injectSignUpActivity(SignUpActivity signUpActivity) {
    signUpInjector.a(signUpActivity);
  }

  @Override
  public void injectDashboardActivity(DashboardActivity dashboardActivity) {
    dashboardInjector.a(dashboardActivity);
  }

  @Override
  public void injectProfileActivity(ProfileActivity profileActivity) {
    profileInjector.a(profileActivity);
  }

  /**
   * Private constructor: instances come only from builder().
   */
  public static final class Builder {
    private Builder() {}

    public ActivityInjector build() {
      // Each call builds a new component with its own injectors; ComponentHolder calls this once.
      return new DaggerActivityInjector(this);
    }

    /**
     * Only checks the module for null; the instance itself is not kept.
     */
    @Deprecated
    public Builder setAppModule(AppModule module) {
      a.a.b_2.a(module);
      return this;
    }
  }
}
