/*
 * Connects a new-order row holder to its inflated row layout. Seven child views, among them the
 * waiting-time text and the accept button, are found by id and stored in the holder's fields.
 * unbind releases them again. The accept button field must be set here, because the holder's
 * constructor attaches its click listener to it straight after binding.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class DoctorDashboardAdapter$OrderViewHolderNew_ViewBinding implements Unbinder {
    private DoctorDashboardAdapter.OrderViewHolderNew target;

    public DoctorDashboardAdapter$OrderViewHolderNew_ViewBinding(DoctorDashboardAdapter.OrderViewHolderNew orderViewHolderNew, View view) {
        this.target = orderViewHolderNew;
        // Each required lookup throws when the id is absent or when the view is not of the
        // requested class. The quoted field name identifies the failing field in the error.
        orderViewHolderNew.txtPackageNumber = Utils.findRequiredViewAsType(view, R.id.txtPackageNumber, "field 'txtPackageNumber'", TextView.class);
        orderViewHolderNew.txtOrderNumber = Utils.findRequiredViewAsType(view, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
        orderViewHolderNew.txtOrderDate = Utils.findRequiredViewAsType(view, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
        orderViewHolderNew.txtTimeWaited = Utils.findRequiredViewAsType(view, R.id.txtTimeWaited, "field 'txtTimeWaited'", TextView.class);
        orderViewHolderNew.txtZip = Utils.findRequiredViewAsType(view, R.id.txtZip, "field 'txtZip'", TextView.class);
        orderViewHolderNew.txtPatientCount = Utils.findRequiredViewAsType(view, R.id.txtPatientCount, "field 'txtPatientCount'", TextView.class);
        orderViewHolderNew.btnAcceptOrder = Utils.findRequiredViewAsType(view, R.id.btnAcceptOrder, "field 'btnAcceptOrder'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorDashboardAdapter.OrderViewHolderNew target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPackageNumber = null;
        target.txtOrderNumber = null;
        target.txtOrderDate = null;
        target.txtTimeWaited = null;
        target.txtZip = null;
        target.txtPatientCount = null;
        target.btnAcceptOrder = null;
    }
}
