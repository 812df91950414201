/*
 * Connects the fragment's @BindView fields to the views of an inflated layout and clears them
 * again. ButterKnife.bind(this, view) in MedicalRecordFragment finds this class by its name and
 * calls its constructor, which looks up each id under the given view and stores the view in the
 * matching field. unbind() takes the one target reference, nulls every field the constructor set,
 * and may run only once per binding.
 */
package com.qualavan.NurseModule.MedicalRecordModule.view;

import android.support.annotation.CallSuper;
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

public class MedicalRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; unbind() nulls it, which is how a second unbind is
   * detected.
   */
  private MedicalRecordFragment target;

  /**
   * Must run after the layout is inflated, since each id is looked up under source; each view
   * field the fragment reads is set only by a line here.
   */
  public MedicalRecordFragment_ViewBinding(MedicalRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing under source or the view has another type, so a layout that lacks one of these views
    // fails at bind time rather than later.
    target.lltMedicalRecordMain = Utils.findRequiredViewAsType(source, R.id.lltMedicalRecordMain, "field 'lltMedicalRecordMain'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.edtAllergies = Utils.findRequiredViewAsType(source, R.id.edtAllergies, "field 'edtAllergies'", EditText.class);
    target.edtCurrentMedication = Utils.findRequiredViewAsType(source, R.id.edtCurrentMedication, "field 'edtCurrentMedication'", EditText.class);
    target.txtMedicalHistory = Utils.findRequiredViewAsType(source, R.id.txtMedicalHistory, "field 'txtMedicalHistory'", TextView.class);
    target.edtBP = Utils.findRequiredViewAsType(source, R.id.edtBP, "field 'edtBP'", EditText.class);
    target.edtHR = Utils.findRequiredViewAsType(source, R.id.edtHR, "field 'edtHR'", EditText.class);
    target.edtRR = Utils.findRequiredViewAsType(source, R.id.edtRR, "field 'edtRR'", EditText.class);
    target.edtCatheter = Utils.findRequiredViewAsType(source, R.id.edtCatheter, "field 'edtCatheter'", EditText.class);
    target.edtVeinAssessed = Utils.findRequiredViewAsType(source, R.id.edtVeinAssessed, "field 'edtVeinAssessed'", EditText.class);
    target.edtNoOfAttempts = Utils.findRequiredViewAsType(source, R.id.edtNoOfAttempts, "field 'edtNoOfAttempts'", EditText.class);
    target.txtNormalSaline = Utils.findRequiredViewAsType(source, R.id.txtNormalSaline, "field 'txtNormalSaline'", TextView.class);
    target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
    target.chkAddonBComplex = Utils.findRequiredViewAsType(source, R.id.chkAddonBComplex, "field 'chkAddonBComplex'", CheckBox.class);
    target.chkAddonB12 = Utils.findRequiredViewAsType(source, R.id.chkAddonB12, "field 'chkAddonB12'", CheckBox.class);
    target.chkAddonTaurine = Utils.findRequiredViewAsType(source, R.id.chkAddonTaurine, "field 'chkAddonTaurine'", CheckBox.class);
    target.chkAddonCaffine = Utils.findRequiredViewAsType(source, R.id.chkAddonCaffine, "field 'chkAddonCaffine'", CheckBox.class);
    target.chkAddonVitaminC = Utils.findRequiredViewAsType(source, R.id.chkAddonVitaminC, "field 'chkAddonVitaminC'", CheckBox.class);
    target.chkAddonBiotin = Utils.findRequiredViewAsType(source, R.id.chkAddonBiotin, "field 'chkAddonBiotin'", CheckBox.class);
    target.chkAddonInfuvite = Utils.findRequiredViewAsType(source, R.id.chkAddonInfuvite, "field 'chkAddonInfuvite'", CheckBox.class);
    target.chkAddonMyers = Utils.findRequiredViewAsType(source, R.id.chkAddonMyers, "field 'chkAddonMyers'", CheckBox.class);
    target.chkAddonMyersModified = Utils.findRequiredViewAsType(source, R.id.chkAddonMyersModified, "field 'chkAddonMyersModified'", CheckBox.class);
    target.chkAddonToradol = Utils.findRequiredViewAsType(source, R.id.chkAddonToradol, "field 'chkAddonToradol'", CheckBox.class);
    target.chkAddonZofran = Utils.findRequiredViewAsType(source, R.id.chkAddonZofran, "field 'chkAddonZofran'", CheckBox.class);
    target.chkAddonFamotidine = Utils.findRequiredViewAsType(source, R.id.chkAddonFamotidine, "field 'chkAddonFamotidine'", CheckBox.class);
    target.chkAddonBenadryl = Utils.findRequiredViewAsType(source, R.id.chkAddonBenadryl, "field 'chkAddonBenadryl'", CheckBox.class);
    target.chkAddonGlutathione = Utils.findRequiredViewAsType(source, R.id.chkAddonGlutathione, "field 'chkAddonGlutathione'", CheckBox.class);
    target.chkOther = Utils.findRequiredViewAsType(source, R.id.chkOther, "field 'chkOther'", CheckBox.class);
    target.edtOthers = Utils.findRequiredViewAsType(source, R.id.edtOthers, "field 'edtOthers'", EditText.class);
    target.chkOtherIV = Utils.findRequiredViewAsType(source, R.id.chkOtherIV, "field 'chkOtherIV'", CheckBox.class);
    target.edtOthersIV = Utils.findRequiredViewAsType(source, R.id.edtOthersIV, "field 'edtOthersIV'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the check and the clearing below use the same reference even
    // though this.target is nulled before the fields are.
    MedicalRecordFragment target = this.target;
    // A second call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, releasing the fragment's hold on the
    // layout's views; fragment code that reads a view field after this gets null.
    target.lltMedicalRecordMain = null;
    target.imgBack = null;
    target.edtAllergies = null;
    target.edtCurrentMedication = null;
    target.txtMedicalHistory = null;
    target.edtBP = null;
    target.edtHR = null;
    target.edtRR = null;
    target.edtCatheter = null;
    target.edtVeinAssessed = null;
    target.edtNoOfAttempts = null;
    target.txtNormalSaline = null;
    target.edtNotes = null;
    target.chkAddonBComplex = null;
    target.chkAddonB12 = null;
    target.chkAddonTaurine = null;
    target.chkAddonCaffine = null;
    target.chkAddonVitaminC = null;
    target.chkAddonBiotin = null;
    target.chkAddonInfuvite = null;
    target.chkAddonMyers = null;
    target.chkAddonMyersModified = null;
    target.chkAddonToradol = null;
    target.chkAddonZofran = null;
    target.chkAddonFamotidine = null;
    target.chkAddonBenadryl = null;
    target.chkAddonGlutathione = null;
    target.chkOther = null;
    target.edtOthers = null;
    target.chkOtherIV = null;
    target.edtOthersIV = null;
    target.btnSubmit = null;
  }
}
