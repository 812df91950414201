/*
 * Connects the dashboard fragment's five view fields to the views of its inflated layout, and
 * clears them again. ButterKnife.bind in onCreateView reaches this class. The constructor looks
 * each id up inside the root view and assigns it straight to the fragment. unbind drops the
 * fragment reference first and then nulls the same fields.
 */
package com.qualavan.NurseModule.NurseDashboard.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class NurseDashboardFragment_ViewBinding implements Unbinder {
  private NurseDashboardFragment target;

  public NurseDashboardFragment_ViewBinding(NurseDashboardFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw IllegalStateException naming
    // the field, so the layout must hold all five ids.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.switchNurseStatus = Utils.findRequiredViewAsType(source, R.id.switchNurseStatus, "field 'switchNurseStatus'", SwitchCompat.class);
    target.lltOrderDetailMain = Utils.findRequiredViewAsType(source, R.id.lltOrderDetailMain, "field 'lltOrderDetailMain'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btnHistory, "field 'btnHistory'", Button.class);
  }

  @Override
  public void unbind() {
    NurseDashboardFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.switchNurseStatus = null;
    target.lltOrderDetailMain = null;
    target.recyclerView = null;
    target.btnHistory = null;
  }
}
