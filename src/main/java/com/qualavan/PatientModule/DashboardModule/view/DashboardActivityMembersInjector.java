package com.qualavan.PatientModule.DashboardModule.view;

import com.qualavan.PatientModule.DashboardModule.interactor.DashboardInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Written in the form of Dagger's generated members injector (the name, without the usual
 * underscore, is the one DaggerActivityInjector uses). Sets DashboardActivity.interactor.
 */
public final class DashboardActivityMembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<DashboardInteractor> interactorProvider;

  public DashboardActivityMembersInjector(Provider<DashboardInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<DashboardActivity> create(Provider<DashboardInteractor> interactorProvider) {
    return new DashboardActivityMembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
  }

  public static void injectInteractor(DashboardActivity instance, Provider<DashboardInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }
}
