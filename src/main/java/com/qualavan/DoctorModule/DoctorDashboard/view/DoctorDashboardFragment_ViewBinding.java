/*
 * Connects a DoctorDashboardFragment to five views of its inflated layout and later lets them go.
 * The constructor looks each view up by id under the given root and stores it in the fragment's
 * package-visible field. unbind nulls those same fields so the fragment no longer holds the view
 * tree.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class DoctorDashboardFragment_ViewBinding implements Unbinder {
    private DoctorDashboardFragment target;

    public DoctorDashboardFragment_ViewBinding(DoctorDashboardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view there is not of the stated
        // class, and names the quoted field in its message.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.switchDoctorStatus = Utils.findRequiredViewAsType(source, R.id.switchDoctorStatus, "field 'switchDoctorStatus'", SwitchCompat.class);
        target.lltOrderDetailMain = Utils.findRequiredViewAsType(source, R.id.lltOrderDetailMain, "field 'lltOrderDetailMain'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btnHistory, "field 'btnHistory'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorDashboardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind call fails the null check
        // above and throws.
        this.target = null;

        target.swipeRefresh = null;
        target.switchDoctorStatus = null;
        target.lltOrderDetailMain = null;
        target.recyclerView = null;
        target.btnHistory = null;
    }
}
