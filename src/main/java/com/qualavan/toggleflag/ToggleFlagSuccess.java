/*
 * Success event wrapping the ResultResponse reply. It has no getters, so only code in this package
 * reads it.
 */
package com.qualavan.toggleflag;

import com.qualavan.PatientModule.packages.ResultResponse;

public class ToggleFlagSuccess {
  boolean success;
  ResultResponse data;

  public ToggleFlagSuccess(boolean success, ResultResponse data) {
    this.success = success;
    this.data = data;
  }
}
