/*
 * Success event for a 2xx reply whose getStatus is true. getPatient returns the parsed
 * ExtendedStatusResponse reply, not the request that was sent.
 */
package com.qualavan.registerpatient;

import com.qualavan.PatientModule.model.profile.ExtendedStatusResponse;

public class RegisterPatientSuccess {
  boolean success;
  ExtendedStatusResponse patient;

  public RegisterPatientSuccess(boolean success, ExtendedStatusResponse patient) {
    this.success = success;
    this.patient = patient;
  }

  public ExtendedStatusResponse getPatient() {
    return patient;
  }
}
