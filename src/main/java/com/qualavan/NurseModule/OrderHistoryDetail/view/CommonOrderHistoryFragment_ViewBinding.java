/*
 * Connects CommonOrderHistoryFragment to its layout. The constructor finds each view by id in the
 * source view and assigns it to the target's field. unbind clears those fields and the target, and
 * a second unbind throws.
 */
package com.qualavan.NurseModule.OrderHistoryDetail.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class CommonOrderHistoryFragment_ViewBinding implements Unbinder {
  private CommonOrderHistoryFragment target;

  public CommonOrderHistoryFragment_ViewBinding(CommonOrderHistoryFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from
    // content_order_detail or the view has another class.
    target.lltOrderDetailMain = Utils.findRequiredViewAsType(source, R.id.lltOrderDetailMain, "field 'lltOrderDetailMain'", LinearLayout.class);
    target.lltSearchFilter = Utils.findRequiredViewAsType(source, R.id.lltSearchFilter, "field 'lltSearchFilter'", LinearLayout.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.switchNurseStatus = Utils.findRequiredViewAsType(source, R.id.switchNurseStatus, "field 'switchNurseStatus'", SwitchCompat.class);
    target.txtSearchDate = Utils.findRequiredViewAsType(source, R.id.txtSearchDate, "field 'txtSearchDate'", TextView.class);
    target.edtSearchOrder = Utils.findRequiredViewAsType(source, R.id.edtSearchOrder, "field 'edtSearchOrder'", EditText.class);
    // After this line every bound field is non-null, which onCreateView relies on.
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txtNoData, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonOrderHistoryFragment target = this.target;
    // A null target means the bindings were already cleared, so repeated calls fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in the fragment throws NullPointerException.
    target.lltOrderDetailMain = null;
    target.lltSearchFilter = null;
    target.lblTitle = null;
    target.imgBack = null;
    target.recyclerView = null;
    target.switchNurseStatus = null;
    target.txtSearchDate = null;
    target.edtSearchOrder = null;
    target.txtNoData = null;
  }
}
