/*
 * Success event posted for a 2xx reply whose getStatus is true. getData returns the parsed reply
 * body.
 */
package com.qualavan.fetchpatient;

import com.qualavan.PatientModule.model.ZipCodeResponse;

public class FetchPatientSuccess {
  boolean success;
  ZipCodeResponse data;

  public FetchPatientSuccess(boolean success, ZipCodeResponse data) {
    this.success = success;
    this.data = data;
  }

  public ZipCodeResponse getData() {
    return data;
  }
}
