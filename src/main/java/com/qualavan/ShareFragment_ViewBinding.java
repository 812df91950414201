/*
 * Fills ShareFragment's link text view and invite button from views with matching ids under a
 * given root, and nulls them again on unbind.
 */
package com.qualavan;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    // Throws when an id is absent or its view is not of the requested type.
    target.txtReferralLink = Utils.findRequiredViewAsType(source, R.id.txtReferralLink, "field 'txtReferralLink'", TextView.class);
    target.btnInviteFriends = Utils.findRequiredViewAsType(source, R.id.btnInviteFriends, "field 'btnInviteFriends'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // A repeated unbind throws since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReferralLink = null;
    target.btnInviteFriends = null;
  }
}
