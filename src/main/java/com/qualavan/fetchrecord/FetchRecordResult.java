/*
 * Failure event from FetchRecordService, holding a false flag and a message that may be null.
 */
package com.qualavan.fetchrecord;

public class FetchRecordResult {
  boolean success;
  String message;

  public FetchRecordResult(boolean success, String message) {
    this.success = success;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
