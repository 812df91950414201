/*
 * Implements ActivityInjector by building six members injectors once, in the constructor, and
 * forwarding each inject call to the injector for that activity type. The login, sign-up, OTP and
 * forgot-password injectors each take the result of their own InteractorFactory.provide() call.
 * The dashboard injector takes DashboardInteractorFactory.create(), and the profile injector takes
 * ProfileRepositoryFactory.getInstance(). Instances come only from Builder.build(), because the
 * constructor is private.
 */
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
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity_MembersInjector;
import com.qualavan.PatientModule.ProfileModule.repository.ProfileRepositoryFactory;
import com.qualavan.PatientModule.ProfileModule.view.ProfileActivity;
import com.qualavan.PatientModule.ProfileModule.view.ProfileActivity_MembersInjector;
import com.qualavan.di.module.AppModule;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class DaggerActivityInjector implements ActivityInjector {
  /**
   * All six injectors are created eagerly in initialize, so the factories run when the component
   * is built, not when an activity is injected.
   */
  private MembersInjector<LoginActivity> loginInjector;

  private MembersInjector<DashboardActivity> dashboardInjector;

  private MembersInjector<ProfileActivity> profileInjector;

  private MembersInjector<SignUpActivity> signUpInjector;

  private MembersInjector<OTPActivity> oTPActivityInjector;

  private MembersInjector<ForgotPasswordActivity> forgotPasswordInjector;

  private DaggerActivityInjector(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * builder is never read here; every dependency comes from static factory calls.
   */
  private void initialize(final Builder builder) {

    this.loginInjector =
        LoginActivity_MembersInjector.create(
            InteractorFactory.provide());

    this.dashboardInjector =
            DashboardActivity_MembersInjector.create(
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

  /**
   * Each inject method passes the activity to its injector, which sets that activity's injected
   * members; those members stay unset until this runs.
   */
  @Override
  public void injectForgotPasswordActivity(ForgotPasswordActivity activity) {
    forgotPasswordInjector.injectMembers(activity);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    loginInjector.injectMembers(loginActivity);
  }

  @Override
  public void injectOTPActivity(OTPActivity OTPActivity) {
    oTPActivityInjector.injectMembers(OTPActivity);
  }

  @Override
  public void injectSignUpActivity(SignUpActivity signUpActivity) {
    signUpInjector.injectMembers(signUpActivity);
  }

  @Override
  public void injectDashboardActivity(DashboardActivity dashboardActivity) {
    dashboardInjector.injectMembers(dashboardActivity);
  }

  @Override
  public void injectProfileActivity(ProfileActivity profileActivity) {
    profileInjector.injectMembers(profileActivity);
  }

  /**
   * The private constructor means builders come only from DaggerActivityInjector.builder(). Each
   * build() call makes a new component with fresh injectors.
   */
  public static final class Builder {
    private Builder() {}

    public ActivityInjector build() {
      return new DaggerActivityInjector(this);
    }

    /**
     * Only checks the module for null; the instance itself is not kept.
     */
    @Deprecated
    public Builder setAppModule(AppModule module) {
      // A null module throws here, before build() can be reached.
      Preconditions.checkNotNull(module);
      return this;
    }
  }
}
