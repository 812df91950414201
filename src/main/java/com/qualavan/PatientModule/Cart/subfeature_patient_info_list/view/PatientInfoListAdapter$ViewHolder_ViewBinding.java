/*
 * The constructor looks up a row's views inside source and stores them in the holder, and unbind
 * clears them again. The row carries two parallel sets of patient fields, one named plainly and
 * one whose names end in View, alongside the two containers lltEditable and lltUnEditable.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_info_list.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.qualavan.R;

/**
 * ButterKnife binding for the row holder of PatientInfoListAdapter, written like the generated
 * bindings beside it.
 */
public class PatientInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private PatientInfoListAdapter.ViewHolder target;

  public PatientInfoListAdapter$ViewHolder_ViewBinding(PatientInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups take source, not a whole activity, so each holder only sees the views inside its
    // own row.
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtAddOns = Utils.findRequiredViewAsType(source, R.id.txtAddOns, "field 'txtAddOns'", TextView.class);
    target.txtSelectPatient = Utils.findRequiredViewAsType(source, R.id.txtSelectPatient, "field 'txtSelectPatient'", TextView.class);
    target.lltEditable = Utils.findRequiredViewAsType(source, R.id.lltEditable, "field 'lltEditable'", LinearLayout.class);
    target.lltUnEditable = Utils.findRequiredViewAsType(source, R.id.lltUnEditable, "field 'lltUnEditable'", LinearLayout.class);
    target.edtPatientName = Utils.findRequiredViewAsType(source, R.id.edtPatientName, "field 'edtPatientName'", EditText.class);
    target.edtPatientEmail = Utils.findRequiredViewAsType(source, R.id.edtPatientEmail, "field 'edtPatientEmail'", EditText.class);
    // The phone fields are MaskedEditText from the maskededittext library, not plain EditText;
    // changing the layout widget type makes this lookup throw.
    target.edtPatientPhone = Utils.findRequiredViewAsType(source, R.id.edtPatientPhone, "field 'edtPatientPhone'", MaskedEditText.class);
    target.lltDate = Utils.findRequiredViewAsType(source, R.id.lltDate, "field 'lltDate'", LinearLayout.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
    target.txtDayOfMonth = Utils.findRequiredViewAsType(source, R.id.txtDayOfMonth, "field 'txtDayOfMonth'", TextView.class);
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
    // Only the plain set has a gender RadioGroup and a date container; the View set binds its
    // radio buttons and date texts on their own.
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroupGender, "field 'radioGroupGender'", RadioGroup.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    // The field radioFeMale is bound to the id radioFemale, and radioFeMaleView to
    // radioFemaleView, so a search by field name will not find the id.
    target.radioFeMale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFeMale'", RadioButton.class);
    target.edtPatientNameView = Utils.findRequiredViewAsType(source, R.id.edtPatientNameView, "field 'edtPatientNameView'", EditText.class);
    target.edtPatientEmailView = Utils.findRequiredViewAsType(source, R.id.edtPatientEmailView, "field 'edtPatientEmailView'", EditText.class);
    target.edtPatientPhoneView = Utils.findRequiredViewAsType(source, R.id.edtPatientPhoneView, "field 'edtPatientPhoneView'", MaskedEditText.class);
    target.txtMonthView = Utils.findRequiredViewAsType(source, R.id.txtMonthView, "field 'txtMonthView'", TextView.class);
    target.txtDayOfMonthView = Utils.findRequiredViewAsType(source, R.id.txtDayOfMonthView, "field 'txtDayOfMonthView'", TextView.class);
    target.txtYearView = Utils.findRequiredViewAsType(source, R.id.txtYearView, "field 'txtYearView'", TextView.class);
    target.radioMaleView = Utils.findRequiredViewAsType(source, R.id.radioMaleView, "field 'radioMaleView'", RadioButton.class);
    target.radioFeMaleView = Utils.findRequiredViewAsType(source, R.id.radioFemaleView, "field 'radioFeMaleView'", RadioButton.class);
  }

  @Override
  public void unbind() {
    PatientInfoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a view added above needs a matching
    // line below.
    target.txtPackageName = null;
    target.txtAddOns = null;
    target.txtSelectPatient = null;
    target.lltEditable = null;
    target.lltUnEditable = null;
    target.edtPatientName = null;
    target.edtPatientEmail = null;
    target.edtPatientPhone = null;
    target.lltDate = null;
    target.txtMonth = null;
    target.txtDayOfMonth = null;
    target.txtYear = null;
    target.radioGroupGender = null;
    target.radioMale = null;
    target.radioFeMale = null;
    target.edtPatientNameView = null;
    target.edtPatientEmailView = null;
    target.edtPatientPhoneView = null;
    target.txtMonthView = null;
    target.txtDayOfMonthView = null;
    target.txtYearView = null;
    target.radioMaleView = null;
    target.radioFeMaleView = null;
  }
}
