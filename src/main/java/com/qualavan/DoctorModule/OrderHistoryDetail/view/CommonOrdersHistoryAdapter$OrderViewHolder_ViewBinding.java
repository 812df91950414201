/*
 * Fills an order row holder's five view fields from its inflated row layout, and empties them on
 * unbind. The constructor must find every listed id in source, and unbind works once and then
 * throws.
 */
package com.qualavan.DoctorModule.OrderHistoryDetail.view;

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

    // Each id is required, so item_order_detail_common must contain all five views, or
    // construction throws with the quoted field name.
    target.txtPackageNumber = Utils.findRequiredViewAsType(source, R.id.txtPackageNumber, "field 'txtPackageNumber'", TextView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
    target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
    target.txtZip = Utils.findRequiredViewAsType(source, R.id.txtZip, "field 'txtZip'", TextView.class);
    target.btnViewOrder = Utils.findRequiredViewAsType(source, R.id.btnViewOrder, "field 'btnViewOrder'", Button.class);
  }

  @Override
  public void unbind() {
    CommonOrdersHistoryAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a second unbind throw.
    this.target = null;

    target.txtPackageNumber = null;
    target.txtOrderNumber = null;
    target.txtOrderDate = null;
    target.txtZip = null;
    target.btnViewOrder = null;
  }
}
