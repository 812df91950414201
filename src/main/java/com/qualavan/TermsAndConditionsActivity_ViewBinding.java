package com.qualavan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target,
      View source) {
    this.target = target;

    target.imgBack = Utils.a(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtTermsAndConditions = Utils.a(source, R.id.txtTermsAndConditions, "field 'txtTermsAndConditions'", TextView.class);
  }
}
