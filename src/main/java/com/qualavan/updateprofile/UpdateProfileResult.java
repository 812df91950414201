/*
 * Failure event from UpdateProfileService, with a false flag and a message that may be null.
 */
package com.qualavan.updateprofile;

public class UpdateProfileResult {
  boolean success;
  String message;

  public UpdateProfileResult(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
