package com.qualavan.PatientModule.DashboardModule.interactor;

import dagger.internal.Factory;

/**
 * The factory, like LoginSignUpModule's InteractorFactory: a stateless
 * singleton whose every get() returns a new DashboardInteractor.
 */
public enum DashboardInteractorFactory implements Factory<DashboardInteractor> {
    INSTANCE;

    public static Factory<DashboardInteractor> create() {
        return INSTANCE;
    }

    @Override
    public DashboardInteractor get() {
        return new DashboardInteractor();
    }
}
