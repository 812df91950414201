/*
 * Failure event from RegisterPatientService, with a false flag and a message that may be null.
 */
package com.qualavan.registerpatient;

public class RegisterPatientResult {
  boolean success;
  String message;

  public RegisterPatientResult(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
