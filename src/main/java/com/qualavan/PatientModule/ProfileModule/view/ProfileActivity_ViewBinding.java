/*
 * Looks up the profile layout's nine views by id and stores them in ProfileActivity's fields, and
 * sets them back to null on unbind. ButterKnife.bind in onCreate reaches this after
 * setContentView, so the lookups find the inflated layout. Every lookup is required, and a missing
 * id or a view of another class throws at bind time instead of leaving a null field.
 */
package com.qualavan.PatientModule.ProfileModule.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

/**
 * Written in the form of ButterKnife's generated binding, for the new ProfileActivity.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        // The message names the quoted field, which shows the binding that failed when the layout
        // and the activity disagree.
        target.lltProfileMain = Utils.findRequiredViewAsType(source, R.id.lltProfileMain, "field 'lltProfileMain'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
        target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.edtEthnicity = Utils.findRequiredViewAsType(source, R.id.edtEthnicity, "field 'edtEthnicity'", EditText.class);
        // The two password fields are bound like the rest, and saveProfile sends what they contain
        // as typed.
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw at the check above.
        this.target = null;

        target.lltProfileMain = null;
        target.imgBack = null;
        target.edtFirstName = null;
        target.edtLastName = null;
        target.edtEmail = null;
        target.edtEthnicity = null;
        target.edtPassword = null;
        target.edtConfirmPassword = null;
        target.btnSave = null;
    }
}
