package com.qualavan.NurseModule.NurseDashboard.view;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.qualavan.R;

public class NurseDashboardActivity_ViewBinding implements Unbinder {
    private NurseDashboardActivity target;

    public NurseDashboardActivity_ViewBinding(NurseDashboardActivity target, View source) {
        this.target = target;

        // Each lookup passes the view id, a description naming the target field, and the class
        // that field is declared with; these must match the activity's fields.
        target.contentPanel = a_2.a(source, R.id.contentPanel, "field 'contentPanel'", FrameLayout.class);
        target.lltDashboardMain = a_2.a(source, R.id.lltDashboardMain, "field 'lltDashboardMain'", CoordinatorLayout.class);
        target.toolbar = a_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = a_2.a(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = a_2.a(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.imgCart = a_2.a(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
        target.imgAddPackage = a_2.a(source, R.id.imgAddPackage, "field 'imgAddPackage'", ImageView.class);
    }
}
