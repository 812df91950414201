/*
 * Fills the five view fields of an order row holder from its inflated row view and later clears
 * them. The constructor looks up each id under the source view. The lookup helper fails if a view
 * is missing or has the wrong type. unbind reverses the work and can run only once per binding.
 */
package com.qualavan.NurseModule.OrderHistoryDetail.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class CommonOrdersHistoryAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private CommonOrdersHistoryAdapter.OrderViewHolder target;

  public CommonOrdersHistoryAdapter$OrderViewHolder_ViewBinding(
      CommonOrdersHistoryAdapter.OrderViewHolder target, View source) {
    this.target = target;

    // Each lookup is checked against the field's declared type, so a layout whose view of that id
    // has a different class fails here.
    target.txtPackageNumber = Utils.findRequiredViewAsType(source, R.id.txtPackageNumber, "field 'txtPackageNumber'", TextView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtZip = Utils.findRequiredViewAsType(source, R.id.txtZip, "field 'txtZip'", TextView.class);
    target.btnViewOrder = Utils.findRequiredViewAsType(source, R.id.btnViewOrder, "field 'btnViewOrder'", Button.class);
  }

  @Override
  public void unbind() {
    CommonOrdersHistoryAdapter.OrderViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // nulling an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPackageNumber = null;
    target.txtOrderNumber = null;
    target.txtOrderDate = null;
    target.txtZip = null;
    target.btnViewOrder = null;
  }
}
