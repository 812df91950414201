package com.qualavan.updateprofile;

import com.qualavan.PatientModule.model.PasswordResetResponse;

/**
 * token is the value given to selectPackage, not one taken from the reply.
 */
public class UpdateProfileSuccess {
  boolean success;
  PasswordResetResponse profile;
  String token;

  public UpdateProfileSuccess(boolean success, PasswordResetResponse profile, String token) {
    this.success = success;
    this.profile = profile;
    this.token = token;
  }

  public PasswordResetResponse getProfile() {
    return profile;
  }

  public String getToken() {
    return token;
  }
}
