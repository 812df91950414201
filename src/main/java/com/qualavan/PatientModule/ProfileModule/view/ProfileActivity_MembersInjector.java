/*
 * Fills the repository field of a ProfileActivity from a Provider; ProfileActivity calls its
 * component to run this in onCreate before sending any request. Every injection stores whatever
 * instance the provider returns at that moment. injectMembers rejects a null activity first, while
 * the static injectRepository writes the field with no check.
 */
package com.qualavan.PatientModule.ProfileModule.view;

import com.qualavan.PatientModule.ProfileModule.repository.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Written in the form of Dagger's generated members injector. Sets ProfileActivity.repository.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfileRepository> repositoryProvider;

  public ProfileActivity_MembersInjector(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<ProfileRepository> repositoryProvider) {
    return new ProfileActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Fails with a clear message for a null activity instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  public static void injectRepository(ProfileActivity instance, Provider<ProfileRepository> repositoryProvider) {
    instance.repository = repositoryProvider.get();
  }
}
