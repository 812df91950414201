/*
 * Fills the interactor field of a DashboardActivity from a Provider, so each injection stores
 * whatever instance the provider returns at that moment. create wraps the provider once for reuse.
 * injectMembers rejects a null activity before writing the field, while the static
 * injectInteractor writes the field with no such check.
 */
package com.qualavan.PatientModule.DashboardModule.view;

import com.qualavan.PatientModule.DashboardModule.interactor.DashboardInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Written in the form of Dagger's generated members injector. Sets DashboardActivity.interactor.
 */
public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<DashboardInteractor> interactorProvider;

  public DashboardActivity_MembersInjector(Provider<DashboardInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<DashboardActivity> create(Provider<DashboardInteractor> interactorProvider) {
    return new DashboardActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // The check makes a null activity fail with a clear message instead of at the field write
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }

  public static void injectInteractor(DashboardActivity instance, Provider<DashboardInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
