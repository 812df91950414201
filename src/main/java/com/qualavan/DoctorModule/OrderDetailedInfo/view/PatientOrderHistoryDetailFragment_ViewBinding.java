/*
 * Binds the 23 views that PatientOrderHistoryDetailFragment declares to the matching views of its
 * inflated layout, and releases them again. ButterKnife.bind in the fragment's onCreateView finds
 * this class from the fragment's class name plus the _ViewBinding suffix and calls the constructor
 * with the root view. unbind later nulls every one of those fields. The fields are
 * package-visible, not private, so this class has to stay in the fragment's package.
 */
package com.qualavan.DoctorModule.OrderDetailedInfo.view;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PatientOrderHistoryDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind clears it so this binder no longer keeps the fragment
     * reachable.
     */
    private PatientOrderHistoryDetailFragment target;

    public PatientOrderHistoryDetailFragment_ViewBinding(PatientOrderHistoryDetailFragment target, View source) {
        this.target = target;

        // showMessage anchors its snackbar on this root layout.
        target.lltOrderHistoryDetail = Utils.findRequiredViewAsType(source, R.id.lltOrderHistoryDetail, "field 'lltOrderHistoryDetail'",
                LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.switchAllergies = Utils.findRequiredViewAsType(source, R.id.switchAllergies, "field 'switchAllergies'", SwitchCompat.class);
        target.txtPatientName = Utils.findRequiredViewAsType(source, R.id.txtPatientName, "field 'txtPatientName'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtDob = Utils.findRequiredViewAsType(source, R.id.txtDob, "field 'txtDob'", TextView.class);
        target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.txtZipCode, "field 'txtZipCode'", TextView.class);
        target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
        target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
        target.txtTimeWaited = Utils.findRequiredViewAsType(source, R.id.txtTimeWaited, "field 'txtTimeWaited'", TextView.class);
        target.txtNurseName = Utils.findRequiredViewAsType(source, R.id.txtNurseName, "field 'txtNurseName'", TextView.class);
        target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
        target.txtIngredientsList = Utils.findRequiredViewAsType(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
        target.txtAddOns = Utils.findRequiredViewAsType(source, R.id.txtAddOns, "field 'txtAddOns'", TextView.class);
        target.txtExtraAddOns = Utils.findRequiredViewAsType(source, R.id.txtExtraAddOns, "field 'txtExtraAddOns'", TextView.class);
        target.txtTipAmount = Utils.findRequiredViewAsType(source, R.id.txtTipAmount, "field 'txtTipAmount'", TextView.class);
        target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
        target.txtNotesNurse = Utils.findRequiredViewAsType(source, R.id.txtNotesNurse, "field 'txtNotesNurse'", TextView.class);
        target.txtSelectAll = Utils.findRequiredViewAsType(source, R.id.txtSelectAll, "field 'txtSelectAll'", TextView.class);
        // Only the view is bound here; the fragment sets its layout manager in onCreateView and
        // its adapter once the add-on event arrives.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnApprove = Utils.findRequiredViewAsType(source, R.id.btnApprove, "field 'btnApprove'", Button.class);
        target.btnDecline = Utils.findRequiredViewAsType(source, R.id.btnDecline, "field 'btnDecline'", Button.class);
        target.llAllergies = Utils.findRequiredViewAsType(source, R.id.llAllergies, "field 'llAllergies'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local before clearing the field lets one call both detect a
        // repeated unbind and still null the current target's views.
        PatientOrderHistoryDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because the reference is cleared first, a second unbind throws IllegalStateException
        // instead of nulling the fields again.
        this.target = null;

        target.lltOrderHistoryDetail = null;
        target.imgBack = null;
        target.switchAllergies = null;
        target.txtPatientName = null;
        target.txtAddress = null;
        target.txtDob = null;
        target.txtZipCode = null;
        target.txtGender = null;
        target.txtPhoneNumber = null;
        target.txtTimeWaited = null;
        target.txtNurseName = null;
        target.txtPackageName = null;
        target.txtIngredientsList = null;
        target.txtAddOns = null;
        target.txtExtraAddOns = null;
        target.txtTipAmount = null;
        target.edtNotes = null;
        target.txtNotesNurse = null;
        target.txtSelectAll = null;
        target.recyclerView = null;
        target.btnApprove = null;
        target.btnDecline = null;
        target.llAllergies = null;
    }
}
