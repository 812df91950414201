/*
 * Finds the fragment's patient list container and its RecyclerView by id in the inflated view and
 * stores them in the fragment's fields; both lookups fail on a missing or mistyped id, and unbind
 * only drops the fragment reference.
 */
package com.qualavan.NurseModule.PatientHistory.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PatientListFragment_ViewBinding implements Unbinder {
  private PatientListFragment target;

  public PatientListFragment_ViewBinding(PatientListFragment target, View source) {
    this.target = target;

    target.lltPatientList = Utils.findRequiredViewAsType(source, R.id.lltPatientList, "field 'lltPatientList'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }

}
