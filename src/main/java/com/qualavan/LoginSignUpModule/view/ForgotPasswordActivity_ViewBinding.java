/*
 * Fills ForgotPasswordActivity's four view fields from the activity's root view by id.
 * ButterKnife.bind(this) in onCreate reaches this class through the activity's class name plus
 * _ViewBinding. Each lookup throws when the id is absent or the view has another type, naming the
 * field. unbind drops only the stored activity reference.
 */
package com.qualavan.LoginSignUpModule.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View view) {
        this.target = target;

        target.lltForgotPasswordMain = Utils.findRequiredViewAsType(
                view, R.id.lltForgotPasswordMain, "field 'lltForgotPasswordMain'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(
                view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(
                view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        target.edtEmail = Utils.findRequiredViewAsType(
                view, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
