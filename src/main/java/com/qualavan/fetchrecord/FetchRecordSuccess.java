/*
 * Success event wrapping the SimpleStatusResponse. It has no getters, so only code in this package
 * can read its fields.
 */
package com.qualavan.fetchrecord;

import com.qualavan.PatientModule.model.saveorder.SimpleStatusResponse;

public class FetchRecordSuccess {
  boolean success;
  SimpleStatusResponse data;

  public FetchRecordSuccess(boolean success, SimpleStatusResponse data) {
    this.success = success;
    this.data = data;
  }
}
