package com.qualavan;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    target.txtReferralLink = Utils.a(source, R.id.txtReferralLink, "field 'txtReferralLink'", TextView.class);
    target.btnInviteFriends = Utils.a(source, R.id.btnInviteFriends, "field 'btnInviteFriends'", Button.class);
  }
}
