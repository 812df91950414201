/*
 * Links each @BindView field of FinalizePayFragment to its view in the inflated layout and clears
 * those links again. ButterKnife.bind finds this class by its name, and unbind reverses what the
 * constructor set.
 */
package com.qualavan.PatientModule.Cart.subfeature_pay.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;
import com.qualavan.Utils.CardHelper.CardEditView;

public class FinalizePayFragment_ViewBinding implements Unbinder {
    private FinalizePayFragment target;

    /**
     * Each lookup finds the view by id and casts it to the field's type. It fails with an error
     * naming the field if the view is missing or has a different type, so the layout must contain
     * all 13 ids.
     */
    public FinalizePayFragment_ViewBinding(FinalizePayFragment target, View source) {
        this.target = target;

        target.lltPayMain = Utils.findRequiredViewAsType(source, R.id.lltPayMain, "field 'lltPayMain'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.cardNumberView = Utils.findRequiredViewAsType(source, R.id.cardNumberView, "field 'cardNumberView'", CardEditView.class);
        target.monthView = Utils.findRequiredViewAsType(source, R.id.monthView, "field 'monthView'", TextView.class);
        target.yearView = Utils.findRequiredViewAsType(source, R.id.yearView, "field 'yearView'", TextView.class);
        target.cvvView = Utils.findRequiredViewAsType(source, R.id.cvvView, "field 'cvvView'", EditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
        target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
        target.edtState = Utils.findRequiredViewAsType(source, R.id.edtState, "field 'edtState'", EditText.class);
        target.edtZip = Utils.findRequiredViewAsType(source, R.id.edtZip, "field 'edtZip'", EditText.class);
        target.btnContinuePayment = Utils.findRequiredViewAsType(source, R.id.btnContinuePayment, "field 'btnContinuePayment'", Button.class);
        target.lltSearchAutoComplete = Utils.findRequiredViewAsType(source, R.id.lltSearchAutoComplete, "field 'lltSearchAutoComplete'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FinalizePayFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any code that touches them later
        // would throw.
        target.lltPayMain = null;
        target.scrollView = null;
        target.cardNumberView = null;
        target.monthView = null;
        target.yearView = null;
        target.cvvView = null;
        target.edtAddress = null;
        target.edtCity = null;
        target.edtState = null;
        target.edtZip = null;
        target.btnContinuePayment = null;
        target.lltSearchAutoComplete = null;
        target.recyclerView = null;
    }
}
