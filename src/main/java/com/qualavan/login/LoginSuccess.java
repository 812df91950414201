/*
 * Success event for a 2xx reply whose getStatus is true. getData returns the parsed ToggleResult.
 */
package com.qualavan.login;

import com.qualavan.PatientModule.model.ToggleResult;

public class LoginSuccess {
  boolean success;
  ToggleResult data;

  public LoginSuccess(boolean success, ToggleResult data) {
    this.success = success;
    this.data = data;
  }

  public ToggleResult getData() {
    return data;
  }
}
