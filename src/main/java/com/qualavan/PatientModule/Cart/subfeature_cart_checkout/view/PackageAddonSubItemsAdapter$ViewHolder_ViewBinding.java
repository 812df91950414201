/*
 * Connects an add-on row's title, price and remove views to its holder by resource id, and later
 * releases them. Each lookup fails if the view is missing or has another type. unbind nulls the
 * holder reference before the fields, so a second unbind throws IllegalStateException.
 */
package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PackageAddonSubItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind.
   */
  private PackageAddonSubItemsAdapter.ViewHolder target;

  public PackageAddonSubItemsAdapter$ViewHolder_ViewBinding(PackageAddonSubItemsAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.txtAddonTitle = Utils.findRequiredViewAsType(view, R.id.txtAddonTitle, "field 'txtAddonTitle'", TextView.class);
    target.txtAddonPrice = Utils.findRequiredViewAsType(view, R.id.txtAddonPrice, "field 'txtAddonPrice'", TextView.class);
    target.imgRemove = Utils.findRequiredViewAsType(view, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
  }

  @Override
  public void unbind() {
    PackageAddonSubItemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddonTitle = null;
    target.txtAddonPrice = null;
    target.imgRemove = null;
  }
}
