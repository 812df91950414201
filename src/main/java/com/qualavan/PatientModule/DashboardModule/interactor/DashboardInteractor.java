package com.qualavan.PatientModule.DashboardModule.interactor;

/**
 * The patient dashboard's interactor, which DaggerActivityInjector injects into DashboardActivity.
 * The dashboard sends no request of its own, so it has no members.
 */
public class DashboardInteractor {
}
