/*
 * Looks up the order-history layout's four views by id and stores them in the fragment's fields,
 * and clears them on unbind. Each lookup is required and throws when the id is missing or the view
 * has another class.
 */
package com.qualavan.PatientModule.OrderHistoryDetail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

/**
 * Written in the form of ButterKnife's generated binding, for the new PatientOrderHistoryFragment.
 */
public class PatientOrderHistoryFragment_ViewBinding implements Unbinder {
   private PatientOrderHistoryFragment target;

   public PatientOrderHistoryFragment_ViewBinding(PatientOrderHistoryFragment target, View source) {
      this.target = target;
      // These run against the inflated view passed in, so they must follow inflation in
      // onCreateView.
      target.lltOrderHistoryMain = Utils.findRequiredViewAsType(source, R.id.lltOrderHistoryMain, "field 'lltOrderHistoryMain'", LinearLayout.class);
      target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
   }

   @Override
   public void unbind() {
      PatientOrderHistoryFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing target first makes a second unbind throw at the check above.
      this.target = null;

      target.lltOrderHistoryMain = null;
      target.imgBack = null;
      target.recyclerView = null;
      target.txtNoData = null;
   }
}
