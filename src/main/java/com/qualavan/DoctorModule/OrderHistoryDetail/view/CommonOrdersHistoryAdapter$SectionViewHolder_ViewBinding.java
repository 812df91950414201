/*
 * Binds the section holder's single title view, and clears it on unbind. unbind throws if it is
 * called a second time.
 */
package com.qualavan.DoctorModule.OrderHistoryDetail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class CommonOrdersHistoryAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private CommonOrdersHistoryAdapter.SectionViewHolder target;

  public CommonOrdersHistoryAdapter$SectionViewHolder_ViewBinding(
      CommonOrdersHistoryAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // Throws if source has no TextView with this id.
    target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txtSectionTitle, "field 'txtSectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonOrdersHistoryAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the field, so a repeat call fails at the check above.
    this.target = null;

    target.txtSectionTitle = null;
  }
}
