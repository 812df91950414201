/*
 * Finds the six views of the signature screen by id in the inflated view and stores them in the
 * fragment's fields; each lookup fails with the given field description when the id is missing or
 * has another type.
 */
package com.qualavan.NurseModule.SignatureModule.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.qualavan.R;

public class SignatureViewFragment_ViewBinding implements Unbinder {
  private SignatureViewFragment target;

  public SignatureViewFragment_ViewBinding(SignatureViewFragment target, View source) {
    this.target = target;

    target.lltSignatureView = Utils.findRequiredViewAsType(source, R.id.lltSignatureView, "field 'lltSignatureView'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.txtTermsAndConditions, "field 'txtTermsAndConditions'", TextView.class);
    // The signaturePad id must refer to a SignaturePad view in the layout.
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'signaturePad'", SignaturePad.class);
    target.txtClear = Utils.findRequiredViewAsType(source, R.id.txtClear, "field 'txtClear'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btnAgree, "field 'btnAgree'", Button.class);
  }

  @Override
  public void unbind() {
    // Only the fragment reference is dropped; the view fields already assigned stay set.
    target = null;
  }

}
