/*
 * Connects NurseFinalPayFragment's four view fields to the views with matching ids in its inflated
 * layout, and clears them again on unbind. Each lookup fails at once, naming the field in the
 * message, if the id is absent or the view has another type.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_finalize_pay.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class NurseFinalPayFragment_ViewBinding implements Unbinder {
  private NurseFinalPayFragment target;

  public NurseFinalPayFragment_ViewBinding(NurseFinalPayFragment target, View source) {
    this.target = target;

    target.lltNursePayMain = Utils.findRequiredViewAsType(source, R.id.lltNursePayMain, "field 'lltNursePayMain'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.edtTipAmount = Utils.findRequiredViewAsType(source, R.id.edtTipAmount, "field 'edtTipAmount'", EditText.class);
    target.btnPaymentSuccessful = Utils.findRequiredViewAsType(source, R.id.btnPaymentSuccessful, "field 'btnPaymentSuccessful'", Button.class);
  }

  @Override
  public void unbind() {
    NurseFinalPayFragment target = this.target;
    // unbind works only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltNursePayMain = null;
    target.imgBack = null;
    target.edtTipAmount = null;
    target.btnPaymentSuccessful = null;
  }
}
