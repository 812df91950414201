package com.qualavan.PatientModule.Cart.subfeature_patient_addon.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.qualavan.R;

public class PatientAddonFragment_ViewBinding implements Unbinder {
  private PatientAddonFragment target;

  public PatientAddonFragment_ViewBinding(PatientAddonFragment target, View source) {
    this.target = target;

    target.lltPackagesMain = a_2.a(source, R.id.lltPackagesMain, "field 'lltPackagesMain'", LinearLayout.class);
    target.imgBack = a_2.a(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.btnRemovePatient = a_2.a(source, R.id.btnRemovePatient, "field 'btnRemovePatient'", Button.class);
    target.btnAddPatient = a_2.a(source, R.id.btnAddPatient, "field 'btnAddPatient'", Button.class);
    target.txtPatientCount = a_2.a(source, R.id.txtPatientCount, "field 'txtPatientCount'", TextView.class);
    target.recyclerView = a_2.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnContinueShopping = a_2.a(source, R.id.btnContinueShopping, "field 'btnContinueShopping'", Button.class);
    target.btnCheckout = a_2.a(source, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
  }

  /**
   * Callable once: a second call throws because target is cleared first.
   */
  @Override
  public void unbind() {
    PatientAddonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the fragment holds none after unbinding.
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
