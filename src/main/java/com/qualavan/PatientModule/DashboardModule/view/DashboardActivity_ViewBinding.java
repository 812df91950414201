/*
 * Looks up six views of the dashboard layout by resource id, stores them in DashboardActivity's
 * fields, and clears them again on unbind. The constructor must run after the layout has been set
 * on source, because every lookup is required. unbind works once; after it, target is null and a
 * second call throws.
 */
package com.qualavan.PatientModule.DashboardModule.view;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

/**
 * Written in the form of ButterKnife's generated binding, for the new DashboardActivity.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
    private DashboardActivity target;

    public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from
        // source or the view is not of the given class, so a layout change shows up here instead
        // of as a null field later.
        target.contentPanel = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
        target.lltDashboardMain = Utils.findRequiredViewAsType(source, R.id.lltDashboardMain, "field 'lltDashboardMain'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
    }

    @Override
    public void unbind() {
        DashboardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind hit the check above.
        this.target = null;

        target.contentPanel = null;
        target.lltDashboardMain = null;
        target.toolbar = null;
        target.drawer = null;
        target.navigationView = null;
        target.imgCart = null;
    }
}
