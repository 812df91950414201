/*
 * Looks up each of the fragment's five bound views by id in the inflated layout and assigns it to
 * the matching field. Through ButterKnife, a missing view or one of the wrong type makes the
 * lookup throw. unbind sets all of these fields back to null.
 */
package com.qualavan.PatientModule.PackageDetail.view;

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

    // The quoted field description is only used in the error message when the view is missing or
    // has the wrong type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.lltPackagesMain = Utils.findRequiredViewAsType(source, R.id.lltPackagesMain, "field 'lltPackagesMain'", LinearLayout.class);
    target.lltNeedHelp = Utils.findRequiredViewAsType(source, R.id.lltNeedHelp, "field 'lltNeedHelp'", LinearLayout.class);
    target.lblNeedHelp = Utils.findRequiredViewAsType(source, R.id.lblNeedHelp, "field 'lblNeedHelp'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackageDetailFragment target = this.target;
    // The target is cleared just below, so a second unbind call ends here with an exception
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.lltPackagesMain = null;
    target.lltNeedHelp = null;
    target.lblNeedHelp = null;
    target.recyclerView = null;
  }
}
