package com.qualavan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    // Ids and types here must match the annotations in ContactUsFragment.
    target.lltPrivacyPolicy = Utils.a(source, R.id.lltPrivacyPolicy, "field 'lltPrivacyPolicy'", LinearLayout.class);
    target.lltTermsOfService = Utils.a(source, R.id.lltTermsOfService, "field 'lltTermsOfService'", LinearLayout.class);
    target.lblTitle = Utils.a(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.llSms = Utils.a(source, R.id.llSms, "field 'llSms'", LinearLayout.class);
  }
}
