/*
 * Looks up the title, price and remove views of an addon row and stores them in a
 * PackageAddonSubItemsAdapter.ViewHolder. unbind clears the three fields and the holder reference,
 * and calling it a second time throws.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PackageAddonSubItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageAddonSubItemsAdapter.ViewHolder target;

  @UiThread
  public PackageAddonSubItemsAdapter$ViewHolder_ViewBinding(PackageAddonSubItemsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the row layout has no view with this id or the view has another type.
    target.txtAddonTitle = Utils.findRequiredViewAsType(source, R.id.txtAddonTitle, "field 'txtAddonTitle'", TextView.class);
    target.txtAddonPrice = Utils.findRequiredViewAsType(source, R.id.txtAddonPrice, "field 'txtAddonPrice'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageAddonSubItemsAdapter.ViewHolder target = this.target;
    // The null target is the sign that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddonTitle = null;
    target.txtAddonPrice = null;
    target.imgRemove = null;
  }
}
