/*
 * Butter Knife binding for the add-on screen. The constructor finds the eight views named by the
 * fragment's @BindView fields in the inflated layout and assigns them, throwing if an id is absent
 * or the view has another type. unbind sets every field and the target to null, so a second call
 * throws. The ids and field names here must match the fragment's annotations, because onCreateView
 * sets click listeners on these fields right after binding.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_addon.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PatientAddonFragment_ViewBinding implements Unbinder {
  private PatientAddonFragment target;

  public PatientAddonFragment_ViewBinding(PatientAddonFragment target, View source) {
    this.target = target;

    // This layout is also the view that the fragment's snackbars attach to.
    target.lltPackagesMain = Utils.findRequiredViewAsType(source, R.id.lltPackagesMain, "field 'lltPackagesMain'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.btnRemovePatient = Utils.findRequiredViewAsType(source, R.id.btnRemovePatient, "field 'btnRemovePatient'", Button.class);
    target.btnAddPatient = Utils.findRequiredViewAsType(source, R.id.btnAddPatient, "field 'btnAddPatient'", Button.class);
    target.txtPatientCount = Utils.findRequiredViewAsType(source, R.id.txtPatientCount, "field 'txtPatientCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnContinueShopping = Utils.findRequiredViewAsType(source, R.id.btnContinueShopping, "field 'btnContinueShopping'", Button.class);
    target.btnCheckout = Utils.findRequiredViewAsType(source, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
  }

  @Override
  public void unbind() {
    PatientAddonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.lltPackagesMain = null;
    target.imgBack = null;
    target.btnRemovePatient = null;
    target.btnAddPatient = null;
    target.txtPatientCount = null;
    target.recyclerView = null;
    target.btnContinueShopping = null;
    target.btnCheckout = null;
  }
}
