/*
 * Looks up the fragment's LinearLayout and RecyclerView by id in the inflated content view and
 * stores them in its fields. A missing id or a wrong view type throws, naming the field. unbind
 * only clears the stored fragment reference.
 */
package com.qualavan.DoctorModule.PatientHistory.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PatientListFragment_ViewBinding implements Unbinder {
    private PatientListFragment target;

    public PatientListFragment_ViewBinding(PatientListFragment target, View view) {
        this.target = target;

        target.lltPatientList = Utils.findRequiredViewAsType(
                view, R.id.lltPatientList, "field 'lltPatientList'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(
                view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
