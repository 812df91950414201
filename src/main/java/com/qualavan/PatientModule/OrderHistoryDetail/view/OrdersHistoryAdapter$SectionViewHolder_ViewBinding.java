/*
 * Connects a section header holder to its single title view. The constructor finds txtSectionTitle
 * under source by id as a TextView, and unbind clears it, throwing IllegalStateException if the
 * bindings were already cleared.
 */
package com.qualavan.PatientModule.OrderHistoryDetail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class OrdersHistoryAdapter$SectionViewHolder_ViewBinding implements Unbinder {
   private OrdersHistoryAdapter.SectionViewHolder target;

   public OrdersHistoryAdapter$SectionViewHolder_ViewBinding(OrdersHistoryAdapter.SectionViewHolder target, View source) {
      this.target = target;
      // Fails with an exception if the layout lacks this id or holds a different view type there.
      target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txtSectionTitle, "field 'txtSectionTitle'", TextView.class);
   }

   public void unbind() {
      OrdersHistoryAdapter.SectionViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.txtSectionTitle = null;
      }
   }
}
