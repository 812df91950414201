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
import butterknife.a.a_2;

import com.qualavan.R;

public class CartCheckoutFragment_ViewBinding implements Unbinder {
  private CartCheckoutFragment target;

  public CartCheckoutFragment_ViewBinding(CartCheckoutFragment target, View source) {
    this.target = target;

    // The cast types must match the declared field types, or the binding fails when it runs.
    target.lltCheckoutMain = a_2.a(source, R.id.lltCheckoutMain, "field 'lltCheckoutMain'", LinearLayout.class);
    target.imgBack = a_2.a(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.recyclerView = a_2.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnContinuePayment = a_2.a(source, R.id.btnContinuePayment, "field 'btnContinuePayment'", Button.class);
    target.chkTermsAndConditions = a_2.a(source, R.id.chkTermsAndConditions, "field 'chkTermsAndConditions'", CheckBox.class);
    target.txtTermsAndConditions = a_2.a(source, R.id.txtTermsAndConditions, "field 'txtTermsAndConditions'", TextView.class);
    target.edtPromoCode = a_2.a(source, R.id.edtPromoCode, "field 'edtPromoCode'", EditText.class);
    target.edtNurseCode = a_2.a(source, R.id.edtNurseCode, "field 'edtNurseCode'", EditText.class);
    target.txtTotalButton = a_2.a(source, R.id.txtTotalButton, "field 'txtTotalButton'", TextView.class);
    target.txtOrderError = a_2.a(source, R.id.txtOrderError, "field 'txtOrderError'", TextView.class);
  }
}
