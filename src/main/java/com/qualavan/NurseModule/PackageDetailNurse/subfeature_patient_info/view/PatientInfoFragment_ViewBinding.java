/*
 * Connects each bound view field of PatientInfoFragment to the view with the matching id in an
 * inflated layout, and clears those fields again on unbind. The constructor must run on the
 * fragment's root view before the fragment touches any field. unbind drops every view reference so
 * the views can be collected once the layout is gone.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

/**
 * Keeps the fragment in target until unbind() runs; after that the binding cannot be reused.
 */
public class PatientInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private PatientInfoFragment target;

    /**
     * Each lookup finds the view by id under source and casts it to the field's type. A missing
     * view, or one of another type, throws with the quoted field name in the message, so the
     * layout ids and these fields must stay in step.
     */
    public PatientInfoFragment_ViewBinding(PatientInfoFragment target, View source) {
        this.target = target;

        target.lltPatientInfoMain = Utils.findRequiredViewAsType(source, R.id.lltPatientInfoMain, "field 'lltPatientInfoMain'", LinearLayout.class);
        target.lltAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.lltAdditionalInfo, "field 'lltAdditionalInfo'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.btnContinuePayment = Utils.findRequiredViewAsType(source, R.id.btnContinuePayment, "field 'btnContinuePayment'", Button.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
        target.edtAddress2 = Utils.findRequiredViewAsType(source, R.id.edtAddress2, "field 'edtAddress2'", EditText.class);
        target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
        target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", EditText.class);
        target.edtZip = Utils.findRequiredViewAsType(source, R.id.edtZip, "field 'edtZip'", EditText.class);
        target.lltDate = Utils.findRequiredViewAsType(source, R.id.lltDate, "field 'lltDate'", LinearLayout.class);
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
        target.txtDayOfMonth = Utils.findRequiredViewAsType(source, R.id.txtDayOfMonth, "field 'txtDayOfMonth'", TextView.class);
        target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
        target.lltTime = Utils.findRequiredViewAsType(source, R.id.lltTime, "field 'lltTime'", LinearLayout.class);
        target.txtHour = Utils.findRequiredViewAsType(source, R.id.txtHour, "field 'txtHour'", TextView.class);
        target.txtMinute = Utils.findRequiredViewAsType(source, R.id.txtMinute, "field 'txtMinute'", TextView.class);
        target.radioNow = Utils.findRequiredViewAsType(source, R.id.radioNow, "field 'radioNow'", RadioButton.class);
        target.radioAhead = Utils.findRequiredViewAsType(source, R.id.radioAhead, "field 'radioAhead'", RadioButton.class);
        target.lltSearchAutoComplete = Utils.findRequiredViewAsType(source, R.id.lltSearchAutoComplete, "field 'lltSearchAutoComplete'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read into a local, then cleared before the fields are nulled; a second call sees null
        // and throws IllegalStateException.
        PatientInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is set to null here, so a field added there needs a
        // matching line here.
        target.lltPatientInfoMain = null;
        target.lltAdditionalInfo = null;
        target.imgBack = null;
        target.scrollView = null;
        target.btnContinuePayment = null;
        target.edtAddress = null;
        target.edtAddress2 = null;
        target.edtCity = null;
        target.edtState = null;
        target.edtZip = null;
        target.lltDate = null;
        target.txtMonth = null;
        target.txtDayOfMonth = null;
        target.txtYear = null;
        target.lltTime = null;
        target.txtHour = null;
        target.txtMinute = null;
        target.radioNow = null;
        target.radioAhead = null;
        target.lltSearchAutoComplete = null;
        target.recyclerView = null;
        target.clear = null;
    }
}
