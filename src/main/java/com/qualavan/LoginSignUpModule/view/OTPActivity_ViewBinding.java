/*
 * ButterKnife binding for OTPActivity: the constructor looks up the five views by id in the given
 * root and stores them in the activity's fields, and unbind clears them again.
 */
package com.qualavan.LoginSignUpModule.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class OTPActivity_ViewBinding implements Unbinder {
    private OTPActivity target;

    public OTPActivity_ViewBinding(OTPActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or has another type,
        // naming the field in its message.
        target.lltOtpMain = Utils.findRequiredViewAsType(
                view, R.id.lltOtpMain, "field 'lltOtpMain'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(
                view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.edtOtp = Utils.findRequiredViewAsType(
                view, R.id.edtOtp, "field 'edtOtp'", EditText.class);
        target.btnVerify = Utils.findRequiredViewAsType(
                view, R.id.btnVerify, "field 'btnVerify'", Button.class);
        target.txtResendOtp = Utils.findRequiredViewAsType(
                view, R.id.txtResendOtp, "field 'txtResendOtp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OTPActivity target = this.target;
        // A second unbind finds target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lltOtpMain = null;
        target.imgBack = null;
        target.edtOtp = null;
        target.btnVerify = null;
        target.txtResendOtp = null;
    }
}
