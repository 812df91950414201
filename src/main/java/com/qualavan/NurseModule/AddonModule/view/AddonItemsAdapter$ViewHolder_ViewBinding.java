/*
 * Fills a row holder's checkbox and price fields from the row layout by id and type, and nulls
 * them on unbind. A second unbind throws because the first one clears the target reference.
 */
package com.qualavan.NurseModule.AddonModule.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class AddonItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddonItemsAdapter.ViewHolder target;

  public AddonItemsAdapter$ViewHolder_ViewBinding(AddonItemsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.chkAddon = Utils.findRequiredViewAsType(source, R.id.chkAddon, "field 'chkAddon'", CheckBox.class);
    target.txtAddonPrice = Utils.findRequiredViewAsType(source, R.id.txtAddonPrice, "field 'txtAddonPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AddonItemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chkAddon = null;
    target.txtAddonPrice = null;
  }
}
