/*
 * Connects the section header holder's single title field to its view in the header layout. unbind
 * clears the stored holder and then that field.
 */
package com.qualavan.NurseModule.NurseDashboard.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class NurseDashboardAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private NurseDashboardAdapter.SectionViewHolder target;

  public NurseDashboardAdapter$SectionViewHolder_ViewBinding(NurseDashboardAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the header layout has no such id or it is
    // not a TextView.
    target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txtSectionTitle, "field 'txtSectionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NurseDashboardAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSectionTitle = null;
  }
}
