/*
 * Failure event from ToggleFlagService, with a false flag and a message that may be null.
 */
package com.qualavan.toggleflag;

public class ToggleFlagResult {
  boolean success;
  String message;

  public ToggleFlagResult(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
