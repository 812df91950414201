/*
 * Looks up the eight row views of a cart package item in an inflated row and stores them in the
 * matching fields of a CartPackageAdapter.ViewHolder, and later clears them. The constructor fills
 * the fields, and unbind clears each one and drops the holder reference, so a binding can be
 * cleared only once.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class CartPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartPackageAdapter.ViewHolder target;

  @UiThread
  public CartPackageAdapter$ViewHolder_ViewBinding(CartPackageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id or the view has a different
    // type, so the holder is never left half bound.
    target.imgPackage = Utils.findRequiredViewAsType(source, R.id.imgPackage, "field 'imgPackage'", ImageView.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.lblDetails = Utils.findRequiredViewAsType(source, R.id.lblDetails, "field 'lblDetails'", TextView.class);
    target.txtEdtPackage = Utils.findRequiredViewAsType(source, R.id.txtEdtPackage, "field 'txtEdtPackage'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.lltDetails = Utils.findRequiredViewAsType(source, R.id.lltDetails, "field 'lltDetails'", LinearLayout.class);
    target.imgRemovePackage = Utils.findRequiredViewAsType(source, R.id.imgRemovePackage, "field 'imgRemovePackage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartPackageAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPackage = null;
    target.txtPackageName = null;
    target.lblDetails = null;
    target.txtEdtPackage = null;
    target.txtPrice = null;
    target.lltDetails = null;
    target.imgRemovePackage = null;
    target.recyclerView = null;
  }
}
