package com.qualavan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.a(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtPrivacyPolicy = Utils.a(source, R.id.txtPrivacyPolicy, "field 'txtPrivacyPolicy'", TextView.class);
  }
}
