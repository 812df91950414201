/*
 * Dagger members injector for SignUpActivity: create wraps the provider in a new injector, and
 * injectMembers hands the activity the interactor the provider returns.
 */
package com.qualavan.LoginSignUpModule.view;

import com.qualavan.LoginSignUpModule.interactor.LoginSignUpInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the interactor field of SignUpActivity from the provider on each injectMembers call.
 */
public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<LoginSignUpInteractor> interactorProvider;

  public SignUpActivity_MembersInjector(Provider<LoginSignUpInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<LoginSignUpInteractor> interactorProvider) {
    return new SignUpActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null activity fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }
}
