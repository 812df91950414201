/*
 * Dagger members injector for LoginActivity: the provider handed to create or the constructor is
 * kept, and every injectMembers call fills the activity's interactor field from it.
 */
package com.qualavan.LoginSignUpModule.view;

import com.qualavan.LoginSignUpModule.interactor.LoginSignUpInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the interactor field of LoginActivity from the provider on each injectMembers call.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginSignUpInteractor> interactorProvider;

  public LoginActivity_MembersInjector(Provider<LoginSignUpInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginSignUpInteractor> interactorProvider) {
    return new LoginActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Checking first means a null activity throws before the provider is consulted, with a message
    // naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }
}
