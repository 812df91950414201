/*
 * Connects ContactUsFragment's four view fields to the views with matching ids in a given root
 * view, and clears them again on unbind.
 */
package com.qualavan;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.lltPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.lltPrivacyPolicy, "field 'lltPrivacyPolicy'", LinearLayout.class);
    target.lltTermsOfService = Utils.findRequiredViewAsType(source, R.id.lltTermsOfService, "field 'lltTermsOfService'", LinearLayout.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.llSms, "field 'llSms'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltPrivacyPolicy = null;
    target.lltTermsOfService = null;
    target.lblTitle = null;
    target.llSms = null;
  }
}
