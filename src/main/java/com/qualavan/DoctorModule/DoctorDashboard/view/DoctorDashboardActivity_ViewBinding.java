/*
 * Wires the five bound view fields of DoctorDashboardActivity. The constructor finds each id in
 * source and casts it to the field's type, and unbind sets those fields back to null. The target
 * is held only until unbind, so a second unbind call fails instead of silently repeating.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class DoctorDashboardActivity_ViewBinding implements Unbinder {
  private DoctorDashboardActivity target;

  public DoctorDashboardActivity_ViewBinding(DoctorDashboardActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
    target.lltDashboardMain = Utils.findRequiredViewAsType(source, R.id.lltDashboardMain, "field 'lltDashboardMain'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    DoctorDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind call throws at the check above.
    this.target = null;

    target.contentPanel = null;
    target.lltDashboardMain = null;
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
  }
}
