/*
 * Binds and clears the single title text view of a section row holder, using the same
 * lookup-then-clear pattern as the order row binding.
 */
package com.qualavan.NurseModule.OrderHistoryDetail.view;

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

    // Fails at construction if the source view lacks this id or holds another view type there.
    target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txtSectionTitle, "field 'txtSectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonOrdersHistoryAdapter.SectionViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSectionTitle = null;
  }
}
