/*
 * Wires the six @BindView fields of PackageDetailFragment from the inflated view by id, and unbind
 * sets them back to null.
 */
package com.qualavan.NurseModule.PackageDetailNurse.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PackageDetailFragment_ViewBinding implements Unbinder {
  private PackageDetailFragment target;

  public PackageDetailFragment_ViewBinding(PackageDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with the field name if the id is absent or the view has another
    // type, so the layout ids and the field types must stay in step.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.lltPackagesMain = Utils.findRequiredViewAsType(source, R.id.lltPackagesMain, "field 'lltPackagesMain'", LinearLayout.class);
    target.discountBanner = Utils.findRequiredViewAsType(source, R.id.discountBanner, "field 'discountBanner'", LinearLayout.class);
    target.lltNeedHelp = Utils.findRequiredViewAsType(source, R.id.lltNeedHelp, "field 'lltNeedHelp'", LinearLayout.class);
    target.lblNeedHelp = Utils.findRequiredViewAsType(source, R.id.lblNeedHelp, "field 'lblNeedHelp'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackageDetailFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.lltPackagesMain = null;
    target.discountBanner = null;
    target.lltNeedHelp = null;
    target.lblNeedHelp = null;
    target.recyclerView = null;
  }
}
