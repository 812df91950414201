/*
 * Dagger members injector for OTPActivity that keeps one provider and, on each injectMembers,
 * stores the provider's interactor in the activity's field.
 */
package com.qualavan.LoginSignUpModule.view;

import com.qualavan.LoginSignUpModule.interactor.LoginSignUpInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the interactor field of OTPActivity from the provider on each injectMembers call.
 */
public final class OTPActivity_MembersInjector implements MembersInjector<OTPActivity> {
  private final Provider<LoginSignUpInteractor> interactorProvider;

  public OTPActivity_MembersInjector(Provider<LoginSignUpInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<OTPActivity> create(Provider<LoginSignUpInteractor> interactorProvider) {
    return new OTPActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(OTPActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one interactor depends on how the provider was bound, not
    // on this class.
    instance.interactor = interactorProvider.get();
  }
}
