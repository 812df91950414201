/*
 * Connects the fragment's view fields to its layout: the constructor, which ButterKnife.bind runs,
 * looks up four views in the inflated root by id and stores each in its field, failing at once if
 * one is missing or of another type. unbind nulls those fields and forgets the fragment.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_info_list.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PatientInfoListFragment_ViewBinding implements Unbinder {
    private PatientInfoListFragment target;

    public PatientInfoListFragment_ViewBinding(PatientInfoListFragment target, View source) {
        this.target = target;

        target.lltSubPatientMain = Utils.findRequiredViewAsType(source, R.id.lltSubPatientMain, "field 'lltSubPatientMain'", LinearLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
    }

    @Override
    public void unbind() {
        PatientInfoListFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lltSubPatientMain = null;
        target.imgBack = null;
        target.recyclerView = null;
        target.btnContinue = null;
    }
}
