/*
 * Failure event from LoginService, with a false flag and a message that may be null.
 */
package com.qualavan.login;

public class LoginResult {
  boolean success;
  String message;

  public LoginResult(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
