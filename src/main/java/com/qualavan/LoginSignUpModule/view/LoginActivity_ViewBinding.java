/*
 * Fills LoginActivity's seven view fields from its root view by id when ButterKnife.bind(this)
 * runs in onCreate. That has to happen before onCreate touches btnLogin or sets any listener. Each
 * lookup throws if the id is missing from login_activity or the view is of another type, and the
 * field name appears in the message.
 */
package com.qualavan.LoginSignUpModule.view;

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

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View view) {
        this.target = target;

        target.lltLoginMain = Utils.findRequiredViewAsType(
                view, R.id.lltLoginMain, "field 'lltLoginMain'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(
                view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.txtForgotPassword = Utils.findRequiredViewAsType(
                view, R.id.txtForgotPassword, "field 'txtForgotPassword'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(
                view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.edtUsername = Utils.findRequiredViewAsType(
                view, R.id.edtUsername, "field 'edtUsername'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(
                view, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.cbRememberMe = Utils.findRequiredViewAsType(
                view, R.id.cbRememberMe, "field 'cbRememberMe'", CheckBox.class);
    }

    /**
     * Clears only the stored activity; the activity's own fields still hold their views
     * afterwards.
     */
    @Override
    public void unbind() {
        target = null;
    }
}
