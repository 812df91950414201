/*
 * Connects an in-progress order row holder to its inflated row layout. The constructor finds six
 * child views by id, including the patient count and the view-order button, and writes them into
 * the holder's fields. unbind nulls the same six fields. The holder attaches its click listeners
 * to these fields right after binding, so binding has to succeed first.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class DoctorDashboardAdapter$OrderViewHolderInProgress_ViewBinding implements Unbinder {
    private DoctorDashboardAdapter.OrderViewHolderInProgress target;

    public DoctorDashboardAdapter$OrderViewHolderInProgress_ViewBinding(DoctorDashboardAdapter.OrderViewHolderInProgress orderViewHolderInProgress, View view) {
        this.target = orderViewHolderInProgress;
        // A missing id, or a view of another type, makes this lookup throw with the quoted field
        // name in the message. The layout therefore needs every id listed here.
        orderViewHolderInProgress.txtPackageNumber = Utils.findRequiredViewAsType(view, R.id.txtPackageNumber, "field 'txtPackageNumber'", TextView.class);
        orderViewHolderInProgress.txtOrderNumber = Utils.findRequiredViewAsType(view, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
        orderViewHolderInProgress.txtOrderDate = Utils.findRequiredViewAsType(view, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
        orderViewHolderInProgress.txtZip = Utils.findRequiredViewAsType(view, R.id.txtZip, "field 'txtZip'", TextView.class);
        orderViewHolderInProgress.txtPatientCount = Utils.findRequiredViewAsType(view, R.id.txtPatientCount, "field 'txtPatientCount'", TextView.class);
        orderViewHolderInProgress.btnViewOrder = Utils.findRequiredViewAsType(view, R.id.btnViewOrder, "field 'btnViewOrder'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorDashboardAdapter.OrderViewHolderInProgress target = this.target;
        // Only the first call clears anything. target is nulled before the fields, so any later
        // call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPackageNumber = null;
        target.txtOrderNumber = null;
        target.txtOrderDate = null;
        target.txtZip = null;
        target.txtPatientCount = null;
        target.btnViewOrder = null;
    }
}
