/*
 * Binds an in-progress order row. The five holder fields get the views found by id under source,
 * typed as TextView or Button, and unbind nulls them and drops the holder.
 */
package com.qualavan.PatientModule.OrderHistoryDetail.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class OrdersHistoryAdapter$OrderViewHolderInProgress_ViewBinding implements Unbinder {
   private OrdersHistoryAdapter.OrderViewHolderInProgress target;

   public OrdersHistoryAdapter$OrderViewHolderInProgress_ViewBinding(OrdersHistoryAdapter.OrderViewHolderInProgress target, View source) {
      this.target = target;
      // A missing id or wrong view type makes these lookups throw, with the quoted field named in
      // the message, so the in-progress layout must contain all five ids.
      target.txtPackageNumber = Utils.findRequiredViewAsType(source, R.id.txtPackageNumber, "field 'txtPackageNumber'", TextView.class);
      target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtOrderNumber, "field 'txtOrderNumber'", TextView.class);
      target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class);
      target.txtZip = Utils.findRequiredViewAsType(source, R.id.txtZip, "field 'txtZip'", TextView.class);
      target.btnViewOrder = Utils.findRequiredViewAsType(source, R.id.btnViewOrder, "field 'btnViewOrder'", Button.class);
   }

   public void unbind() {
      OrdersHistoryAdapter.OrderViewHolderInProgress target = this.target;
      // A null target means unbind already ran; a repeat call throws IllegalStateException instead
      // of clearing twice.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.txtPackageNumber = null;
         target.txtOrderNumber = null;
         target.txtOrderDate = null;
         target.txtZip = null;
         target.btnViewOrder = null;
      }
   }
}
