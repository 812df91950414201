package com.qualavan.PatientModule.ProfileModule.repository;

import dagger.internal.Factory;

/**
 * The factory, like LoginSignUpModule's InteractorFactory: a stateless
 * singleton whose every get() returns a new ProfileRepository.
 */
public enum ProfileRepositoryFactory implements Factory<ProfileRepository> {
    INSTANCE;

    public static Factory<ProfileRepository> getInstance() {
        return INSTANCE;
    }

    @Override
    public ProfileRepository get() {
        return new ProfileRepository();
    }
}
