/*
 * Fills the four TextView fields of a PatientListAdapter row holder from its row view by id.
 * ButterKnife.bind in the holder constructor reaches this class through the holder's class name
 * with _ViewBinding appended. Each lookup throws if the id is absent or the view is not a
 * TextView, and the quoted field name appears in the message.
 */
package com.qualavan.DoctorModule.PatientHistory.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PatientListAdapter$PatientDetailViewHolder_ViewBinding implements Unbinder {
    private PatientListAdapter.PatientDetailViewHolder target;

    public PatientListAdapter$PatientDetailViewHolder_ViewBinding(PatientListAdapter.PatientDetailViewHolder target,
            View view) {
        this.target = target;

        target.txtPatientNumber = Utils.findRequiredViewAsType(
                view, R.id.txtPatientNumber, "field 'txtPatientNumber'", TextView.class);
        target.txtPatientName = Utils.findRequiredViewAsType(
                view, R.id.txtPatientName, "field 'txtPatientName'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(
                view, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.btnView = Utils.findRequiredViewAsType(
                view, R.id.btnView, "field 'btnView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the back-reference is dropped; the holder's fields keep their views.
        target = null;
    }
}
