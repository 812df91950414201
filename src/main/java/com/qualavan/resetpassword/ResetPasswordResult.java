/*
 * Failure event from ResetPasswordService, with a false flag and a message that may be null.
 */
package com.qualavan.resetpassword;

public class ResetPasswordResult {
  boolean success;
  String message;

  public ResetPasswordResult(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
