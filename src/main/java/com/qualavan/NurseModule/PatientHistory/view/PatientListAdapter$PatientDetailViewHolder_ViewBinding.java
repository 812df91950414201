/*
 * Finds the four views of one patient list row by id inside the source view and stores them in the
 * holder's fields, so the holder can use them once this constructor returns; unbind only drops the
 * stored holder reference.
 */
package com.qualavan.NurseModule.PatientHistory.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PatientListAdapter$PatientDetailViewHolder_ViewBinding implements Unbinder {
  private PatientListAdapter.PatientDetailViewHolder target;

  public PatientListAdapter$PatientDetailViewHolder_ViewBinding(
      PatientListAdapter.PatientDetailViewHolder target, View source) {
    this.target = target;

    target.txtPatientNumber = Utils.findRequiredViewAsType(source, R.id.txtPatientNumber, "field 'txtPatientNumber'", TextView.class);
    target.txtPatientName = Utils.findRequiredViewAsType(source, R.id.txtPatientName, "field 'txtPatientName'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // btnView is looked up as a TextView, so the layout's btnView must be a TextView or a subclass
    // of it, or the lookup fails.
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btnView, "field 'btnView'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }

}
