/*
 * Connects a section header holder to its layout by finding the single title text view by id.
 * unbind clears that field, and a second unbind throws because target is already null.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class DoctorDashboardAdapter$SectionViewHolder_ViewBinding implements Unbinder {
    private DoctorDashboardAdapter.SectionViewHolder target;

    public DoctorDashboardAdapter$SectionViewHolder_ViewBinding(DoctorDashboardAdapter.SectionViewHolder sectionViewHolder, View view) {
        this.target = sectionViewHolder;
        // Throws if the layout has no such id or if the view found is not a TextView.
        sectionViewHolder.txtSectionTitle = Utils.findRequiredViewAsType(view, R.id.txtSectionTitle, "field 'txtSectionTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorDashboardAdapter.SectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSectionTitle = null;
    }
}
