/*
 * Connects the cancelled-order row holder's view fields to the views in its row layout, and clears
 * them again. The constructor looks up each view by id inside the row view and stores it on the
 * holder. unbind drops the holder reference first and then nulls the same five fields.
 */
package com.qualavan.NurseModule.NurseDashboard.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class NurseDashboardAdapter$OrderViewHolderCancelled_ViewBinding implements Unbinder {
  private NurseDashboardAdapter.OrderViewHolderCancelled target;

  public NurseDashboardAdapter$OrderViewHolderCancelled_ViewBinding(
      NurseDashboardAdapter.OrderViewHolderCancelled target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in the message, if the
    // layout lacks the id or the view is not of the requested class.
    target.txtPackageNumber = Utils.findRequiredViewAsType(source, R.id.txtPackageNumber, "field 'txtPackageNumber'", TextView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtZip = Utils.findRequiredViewAsType(source, R.id.txtZip, "field 'txtZip'", TextView.class);
    target.btnViewOrder = Utils.findRequiredViewAsType(source, R.id.btnViewOrder, "field 'btnViewOrder'", Button.class);
  }

  @Override
  public void unbind() {
    NurseDashboardAdapter.OrderViewHolderCancelled target = this.target;
    // A second call finds the reference already cleared and throws instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPackageNumber = null;
    target.txtOrderNumber = null;
    target.txtOrderDate = null;
    target.txtZip = null;
    target.btnViewOrder = null;
  }
}
