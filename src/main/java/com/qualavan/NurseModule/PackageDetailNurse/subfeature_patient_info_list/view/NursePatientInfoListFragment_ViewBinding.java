/*
 * Wires the four @BindView fields of NursePatientInfoListFragment by looking each id up in the
 * inflated layout, and unbind clears them again.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info_list.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class NursePatientInfoListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private NursePatientInfoListFragment target;

  public NursePatientInfoListFragment_ViewBinding(NursePatientInfoListFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with the field name if the id is absent or the view has another
    // type.
    target.lltSubPatientMain = Utils.findRequiredViewAsType(source, R.id.lltSubPatientMain, "field 'lltSubPatientMain'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
  }

  @Override
  public void unbind() {
    NursePatientInfoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltSubPatientMain = null;
    target.imgBack = null;
    target.recyclerView = null;
    target.btnContinue = null;
  }
}
