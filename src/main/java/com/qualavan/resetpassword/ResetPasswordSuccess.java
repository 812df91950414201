/*
 * Success event for a 2xx reply whose getStatus is true. getData returns the parsed
 * SubmitResponse.
 */
package com.qualavan.resetpassword;

import com.qualavan.PatientModule.model.SubmitResponse;

public class ResetPasswordSuccess {
  boolean success;
  SubmitResponse data;

  public ResetPasswordSuccess(boolean success, SubmitResponse data) {
    this.success = success;
    this.data = data;
  }

  public SubmitResponse getData() {
    return data;
  }
}
