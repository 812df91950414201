/*
 * Fills each @BindView field of PatientOrderHistoryDetailFragment from an inflated view tree and
 * clears them again. The constructor looks up every id with findRequiredViewAsType, which throws
 * if a view is missing or of another type, so the layout, the fragment's fields and both lists
 * here must stay in step. unbind() nulls the same fields and can run only once.
 */
package com.qualavan.NurseModule.OrderDetailedInfo.view;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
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

/**
 * Created by ButterKnife.bind(this, view) in the fragment's onCreateView, with that inflated view
 * as source.
 */
public class PatientOrderHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how a second call is detected.
   */
  private PatientOrderHistoryDetailFragment target;

  public PatientOrderHistoryDetailFragment_ViewBinding(PatientOrderHistoryDetailFragment target,
      View source) {
    // Stored so unbind() can reach the same fragment later.
    this.target = target;

    // The quoted text names the field in the exception message when a lookup fails.
    target.lltOrderHistoryDetail = Utils.findRequiredViewAsType(source, R.id.lltOrderHistoryDetail, "field 'lltOrderHistoryDetail'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.switchNurseStatus = Utils.findRequiredViewAsType(source, R.id.switchNurseStatus, "field 'switchNurseStatus'", SwitchCompat.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
    target.btnSignature = Utils.findRequiredViewAsType(source, R.id.btnSignature, "field 'btnSignature'", Button.class);
    target.btnMedicalRecord = Utils.findRequiredViewAsType(source, R.id.btnMedicalRecord, "field 'btnMedicalRecord'", Button.class);
    target.btnAdditionalAddon = Utils.findRequiredViewAsType(source, R.id.btnAdditionalAddon, "field 'btnAdditionalAddon'", Button.class);
    target.txtPatientName = Utils.findRequiredViewAsType(source, R.id.txtPatientName, "field 'txtPatientName'", TextView.class);
    target.txtAllergies = Utils.findRequiredViewAsType(source, R.id.txtAllergies, "field 'txtAllergies'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtDob = Utils.findRequiredViewAsType(source, R.id.txtDob, "field 'txtDob'", TextView.class);
    target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.txtZipCode, "field 'txtZipCode'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", TextView.class);
    target.txtTimeWaited = Utils.findRequiredViewAsType(source, R.id.txtTimeWaited, "field 'txtTimeWaited'", TextView.class);
    target.txtDoctorName = Utils.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.txtDrStatus = Utils.findRequiredViewAsType(source, R.id.txtDrStatus, "field 'txtDrStatus'", TextView.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtIngredientsList = Utils.findRequiredViewAsType(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
    target.txtAddOns = Utils.findRequiredViewAsType(source, R.id.txtAddOns, "field 'txtAddOns'", TextView.class);
    target.txtExtraAddOns = Utils.findRequiredViewAsType(source, R.id.txtExtraAddOns, "field 'txtExtraAddOns'", TextView.class);
    target.txtTipAmount = Utils.findRequiredViewAsType(source, R.id.txtTipAmount, "field 'txtTipAmount'", TextView.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
    target.txtNotesDoc = Utils.findRequiredViewAsType(source, R.id.txtNotesDoc, "field 'txtNotesDoc'", TextView.class);
    target.imgHazard = Utils.findRequiredViewAsType(source, R.id.imgHazard, "field 'imgHazard'", ImageView.class);
    target.llAllergies = Utils.findRequiredViewAsType(source, R.id.llAllergies, "field 'llAllergies'", LinearLayout.class);
    // Each lookup searches the whole source tree, so every id must exist somewhere in
    // content_patient_order_history_detail_nurse.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientOrderHistoryDetailFragment target = this.target;
    // A second call throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the guard above.
    this.target = null;

    // Dropping these references lets the views be collected while the fragment lives; after this,
    // code that touches them, such as hideProgressDialog reading swipeRefresh, throws
    // NullPointerException.
    target.lltOrderHistoryDetail = null;
    target.imgBack = null;
    target.switchNurseStatus = null;
    target.btnStatus = null;
    target.btnSignature = null;
    target.btnMedicalRecord = null;
    target.btnAdditionalAddon = null;
    target.txtPatientName = null;
    target.txtAllergies = null;
    target.txtAddress = null;
    target.txtDob = null;
    target.txtZipCode = null;
    target.txtGender = null;
    target.txtPhoneNumber = null;
    target.txtTimeWaited = null;
    target.txtDoctorName = null;
    target.txtDrStatus = null;
    target.txtPackageName = null;
    target.txtIngredientsList = null;
    target.txtAddOns = null;
    target.txtExtraAddOns = null;
    target.txtTipAmount = null;
    target.edtNotes = null;
    target.txtNotesDoc = null;
    target.imgHazard = null;
    target.llAllergies = null;
    // This list mirrors the constructor's; a field added there needs a matching line here.
    target.swipeRefresh = null;
  }
}
