/*
 * ButterKnife binding for SignUpActivity: the constructor finds each of the nine bound views by id
 * in the given root and writes it into the matching activity field. unbind drops the reference to
 * the activity and nulls those fields so the views can be released with it.
 */
package com.qualavan.LoginSignUpModule.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    public SignUpActivity_ViewBinding(SignUpActivity target, View view) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, with the quoted field
        // description in the message, so a layout change surfaces here at bind time.
        target.lltSignUpMain = Utils.findRequiredViewAsType(
                view, R.id.lltSignUpMain, "field 'lltSignUpMain'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(
                view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.edtFirstName = Utils.findRequiredViewAsType(
                view, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
        target.edtLastName = Utils.findRequiredViewAsType(
                view, R.id.edtLastName, "field 'edtLastName'", EditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(
                view, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(
                view, R.id.edtPhone, "field 'edtPhone'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(
                view, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(
                view, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
        target.btnSignUp = Utils.findRequiredViewAsType(
                view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity target = this.target;
        // The binding works once: target is taken and cleared before the fields, so a repeated
        // unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lltSignUpMain = null;
        target.imgBack = null;
        target.edtFirstName = null;
        target.edtLastName = null;
        target.edtEmail = null;
        target.edtPhone = null;
        target.edtPassword = null;
        target.edtConfirmPassword = null;
        target.btnSignUp = null;
    }
}
