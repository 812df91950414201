/*
 * Connects AddonFragment's view fields to the views with matching ids in the inflated layout, and
 * clears them again on unbind. Each lookup requires the view to exist and to be of the stated
 * type, so a layout lacking one of these ids fails at bind time rather than when the field is
 * first used.
 */
package com.qualavan.NurseModule.AddonModule.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class AddonFragment_ViewBinding implements Unbinder {
  private AddonFragment target;

  public AddonFragment_ViewBinding(AddonFragment target, View source) {
    this.target = target;

    target.lltAddonNurseMain = Utils.findRequiredViewAsType(source, R.id.lltAddonNurseMain, "field 'lltAddonNurseMain'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
    target.btnSignature = Utils.findRequiredViewAsType(source, R.id.btnSignature, "field 'btnSignature'", Button.class);
    target.switchNurseStatus = Utils.findRequiredViewAsType(source, R.id.switchNurseStatus, "field 'switchNurseStatus'", SwitchCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.txtSubTotal, "field 'txtSubTotal'", TextView.class);
    target.btnCheckout = Utils.findRequiredViewAsType(source, R.id.btnCheckout, "field 'btnCheckout'", Button.class);
  }

  @Override
  public void unbind() {
    AddonFragment target = this.target;
    // A binding can be cleared only once, and a second unbind throws. After the first unbind the
    // fragment's view fields are null, so code that touches them afterwards fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltAddonNurseMain = null;
    target.imgBack = null;
    target.btnStatus = null;
    target.btnSignature = null;
    target.switchNurseStatus = null;
    target.recyclerView = null;
    target.txtSubTotal = null;
    target.btnCheckout = null;
  }
}
