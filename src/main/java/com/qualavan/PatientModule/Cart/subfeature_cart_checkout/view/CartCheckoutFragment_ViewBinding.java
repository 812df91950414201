/*
 * Binds the checkout fragment's view fields to the views of an inflated layout, then releases them
 * on unbind. The constructor looks up each view by id and type; unbind nulls the same fields, so
 * it must follow construction and may run only once.
 */
package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class CartCheckoutFragment_ViewBinding implements Unbinder {
  private CartCheckoutFragment target;

  public CartCheckoutFragment_ViewBinding(CartCheckoutFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type; the quoted field name goes into that message.
    target.lltCheckoutMain = Utils.findRequiredViewAsType(source, R.id.lltCheckoutMain, "field 'lltCheckoutMain'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnContinuePayment = Utils.findRequiredViewAsType(source, R.id.btnContinuePayment, "field 'btnContinuePayment'", Button.class);
    target.chkTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.chkTermsAndConditions, "field 'chkTermsAndConditions'", CheckBox.class);
    target.txtTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.txtTermsAndConditions, "field 'txtTermsAndConditions'", TextView.class);
    target.edtPromoCode = Utils.findRequiredViewAsType(source, R.id.edtPromoCode, "field 'edtPromoCode'", EditText.class);
    target.edtNurseCode = Utils.findRequiredViewAsType(source, R.id.edtNurseCode, "field 'edtNurseCode'", EditText.class);
    target.txtTotalButton = Utils.findRequiredViewAsType(source, R.id.txtTotalButton, "field 'txtTotalButton'", TextView.class);
    target.txtOrderError = Utils.findRequiredViewAsType(source, R.id.txtOrderError, "field 'txtOrderError'", TextView.class);
  }

  @Override
  public void unbind() {
    CartCheckoutFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    // After this, fragment code reading these fields sees null, which is why a guard such as
    // txtTotalButton != null matters once the views are unbound.
    target.lltCheckoutMain = null;
    target.imgBack = null;
    target.recyclerView = null;
    target.btnContinuePayment = null;
    target.chkTermsAndConditions = null;
    target.txtTermsAndConditions = null;
    target.edtPromoCode = null;
    target.edtNurseCode = null;
    target.txtTotalButton = null;
    target.txtOrderError = null;
  }
}
