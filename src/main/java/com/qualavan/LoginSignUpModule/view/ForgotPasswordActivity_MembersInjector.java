/*
 * Dagger members injector for ForgotPasswordActivity: create or the constructor keeps the
 * provider, and injectMembers writes the provider's result into the activity's interactor field.
 */
package com.qualavan.LoginSignUpModule.view;

import com.qualavan.LoginSignUpModule.interactor.LoginSignUpInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the interactor field of ForgotPasswordActivity from the provider on each injectMembers call.
 */
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<LoginSignUpInteractor> interactorProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<LoginSignUpInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(Provider<LoginSignUpInteractor> interactorProvider) {
    return new ForgotPasswordActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // A null instance is rejected with its own message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }
}
