package com.qualavan.PatientModule.ProfileModule.repository;

import com.qualavan.api.ApiClient;
import com.qualavan.registerpatient.RegisterPatientService;
import com.qualavan.remote.patientcheck.PatientCheckTask;

/**
 * The profile repository, in the style of LoginSignUpInteractor: each method
 * builds a new helper per call and forwards its arguments as given.
 */
public class ProfileRepository {

    /**
     * The patient's profile ("GetPatientProfile").
     */
    public void loadProfile(ApiClient session, String patientId) {
        new PatientCheckTask().fetchProfile(session, patientId);
    }

    /**
     * Saves the profile ("UpdatePatientProfile").
     */
    public void saveProfile(ApiClient session, String ethnicity, String firstName, String lastName,
                            String email, String password, String passwordConfirmation) {
        new RegisterPatientService().registerPatient(session, ethnicity, firstName, lastName, email,
                password, passwordConfirmation);
    }
}
