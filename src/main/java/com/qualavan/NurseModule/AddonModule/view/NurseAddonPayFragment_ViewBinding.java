/*
 * Assigns NurseAddonPayFragment's five view fields from the pay layout by id. Each view must exist
 * with the stated type, so a missing or mismatched view fails at bind time. unbind nulls the
 * fields and clears the target, and a second unbind throws.
 */
package com.qualavan.NurseModule.AddonModule.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class NurseAddonPayFragment_ViewBinding implements Unbinder {
  private NurseAddonPayFragment target;

  public NurseAddonPayFragment_ViewBinding(NurseAddonPayFragment target, View source) {
    this.target = target;

    target.lltNursePayMain = Utils.findRequiredViewAsType(source, R.id.lltNursePayMain, "field 'lltNursePayMain'", LinearLayout.class);
    target.txtAddons = Utils.findRequiredViewAsType(source, R.id.txtAddons, "field 'txtAddons'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.edtTipAmount = Utils.findRequiredViewAsType(source, R.id.edtTipAmount, "field 'edtTipAmount'", EditText.class);
    target.btnPaymentSuccessful = Utils.findRequiredViewAsType(source, R.id.btnPaymentSuccessful, "field 'btnPaymentSuccessful'", Button.class);
  }

  @Override
  public void unbind() {
    NurseAddonPayFragment target = this.target;
    // The cleared target marks the binding as used up; after unbind, the fragment's view fields
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltNursePayMain = null;
    target.txtAddons = null;
    target.imgBack = null;
    target.edtTipAmount = null;
    target.btnPaymentSuccessful = null;
  }
}
