/*
 * Copies the activity's seven view fields from a root view by id, checking that each view is
 * present and of the expected type, and clears them on unbind. Binding happens once in the
 * constructor, and target is kept only so unbind can reach the fields. A second unbind finds
 * target null and throws IllegalStateException.
 */
package com.qualavan.NurseModule.NurseDashboard.view;

import android.support.annotation.CallSuper;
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

public class NurseDashboardActivity_ViewBinding implements Unbinder {
    private NurseDashboardActivity target;

    public NurseDashboardActivity_ViewBinding(NurseDashboardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name is used in that error message.
        target.contentPanel = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
        target.lltDashboardMain = Utils.findRequiredViewAsType(source, R.id.lltDashboardMain, "field 'lltDashboardMain'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
        target.imgAddPackage = Utils.findRequiredViewAsType(source, R.id.imgAddPackage, "field 'imgAddPackage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NurseDashboardActivity target = this.target;
        // Nulling target before clearing the fields is what makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the activity release the old view hierarchy.
        target.contentPanel = null;
        target.lltDashboardMain = null;
        target.toolbar = null;
        target.drawer = null;
        target.navigationView = null;
        target.imgCart = null;
        target.imgAddPackage = null;
    }
}
