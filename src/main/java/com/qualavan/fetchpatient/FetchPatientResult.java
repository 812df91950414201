/*
 * Failure event that FetchPatientService posts on the bus. It holds a false flag and a message
 * that may be null.
 */
package com.qualavan.fetchpatient;

public class FetchPatientResult {
  boolean success;
  String message;

  public FetchPatientResult(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
