/*
 * Connects a cancelled-order row holder to its inflated row layout. The constructor finds five
 * child views by resource id and stores each one in the holder's field of the same name. unbind
 * later sets those same fields back to null. The fields must be bound before the adapter writes
 * text into them.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class DoctorDashboardAdapter$OrderViewHolderCancelled_ViewBinding implements Unbinder {
    private DoctorDashboardAdapter.OrderViewHolderCancelled target;

    /**
     * Each lookup throws if the id is missing from the view or if the view is not of the requested
     * type. The quoted field name labels that error.
     */
    public DoctorDashboardAdapter$OrderViewHolderCancelled_ViewBinding(DoctorDashboardAdapter.OrderViewHolderCancelled orderViewHolderCancelled, View view) {
        this.target = orderViewHolderCancelled;
        orderViewHolderCancelled.txtPackageNumber = Utils.findRequiredViewAsType(view, R.id.txtPackageNumber, "field 'txtPackageNumber'", TextView.class);
        orderViewHolderCancelled.txtOrderNumber = Utils.findRequiredViewAsType(view, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
        orderViewHolderCancelled.txtOrderDate = Utils.findRequiredViewAsType(view, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
        orderViewHolderCancelled.txtZip = Utils.findRequiredViewAsType(view, R.id.txtZip, "field 'txtZip'", TextView.class);
        orderViewHolderCancelled.btnViewOrder = Utils.findRequiredViewAsType(view, R.id.btnViewOrder, "field 'btnViewOrder'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorDashboardAdapter.OrderViewHolderCancelled target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPackageNumber = null;
        target.txtOrderNumber = null;
        target.txtOrderDate = null;
        target.txtZip = null;
        target.btnViewOrder = null;
    }
}
