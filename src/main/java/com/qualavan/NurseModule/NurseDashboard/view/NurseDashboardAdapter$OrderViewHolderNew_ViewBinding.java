/*
 * Connects the new-order row holder's six view fields, including the waiting-time text and the
 * accept button, to the views of its row layout, and clears them again. The constructor fills each
 * field from a lookup by id inside the row view. unbind clears the stored holder first and then
 * nulls each field it filled.
 */
package com.qualavan.NurseModule.NurseDashboard.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class NurseDashboardAdapter$OrderViewHolderNew_ViewBinding implements Unbinder {
  private NurseDashboardAdapter.OrderViewHolderNew target;

  public NurseDashboardAdapter$OrderViewHolderNew_ViewBinding(NurseDashboardAdapter.OrderViewHolderNew target,
      View source) {
    this.target = target;

    target.txtPackageNumber = Utils.findRequiredViewAsType(source, R.id.txtPackageNumber, "field 'txtPackageNumber'", TextView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
    // The new-order layout must also contain txtTimeWaited, which the other order rows lack. If
    // any id is absent or of the wrong class, the lookup throws IllegalStateException with the
    // field name.
    target.txtTimeWaited = Utils.findRequiredViewAsType(source, R.id.txtTimeWaited, "field 'txtTimeWaited'", TextView.class);
    target.txtZip = Utils.findRequiredViewAsType(source, R.id.txtZip, "field 'txtZip'", TextView.class);
    target.btnAcceptOrder = Utils.findRequiredViewAsType(source, R.id.btnAcceptOrder, "field 'btnAcceptOrder'", Button.class);
  }

  @Override
  public void unbind() {
    NurseDashboardAdapter.OrderViewHolderNew target = this.target;
    // Calling unbind after the bindings are cleared throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPackageNumber = null;
    target.txtOrderNumber = null;
    target.txtOrderDate = null;
    target.txtTimeWaited = null;
    target.txtZip = null;
    target.btnAcceptOrder = null;
  }
}
