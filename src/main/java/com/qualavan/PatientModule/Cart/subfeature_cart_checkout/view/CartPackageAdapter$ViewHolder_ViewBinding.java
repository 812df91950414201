/*
 * Connects a cart package row's view fields to the views in its layout, and later disconnects
 * them. The constructor finds each of the eight fields by its resource id in the row view and
 * casts it to the field's type. ButterKnife's findRequiredViewAsType fails at once if a view is
 * missing or has another type. unbind drops the holder reference before nulling every field, so a
 * second call throws IllegalStateException instead of clearing again.
 */
package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class CartPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null once unbind has run, and that is how a repeated unbind is
   * detected.
   */
  private CartPackageAdapter.ViewHolder target;

  public CartPackageAdapter$ViewHolder_ViewBinding(CartPackageAdapter.ViewHolder target, View view) {
    this.target = target;

    target.imgPackage = Utils.findRequiredViewAsType(view, R.id.imgPackage, "field 'imgPackage'", ImageView.class);
    target.txtPackageName = Utils.findRequiredViewAsType(view, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.lblDetails = Utils.findRequiredViewAsType(view, R.id.lblDetails, "field 'lblDetails'", TextView.class);
    target.txtEdtPackage = Utils.findRequiredViewAsType(view, R.id.txtEdtPackage, "field 'txtEdtPackage'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(view, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.lltDetails = Utils.findRequiredViewAsType(view, R.id.lltDetails, "field 'lltDetails'", LinearLayout.class);
    target.imgRemovePackage = Utils.findRequiredViewAsType(view, R.id.imgRemovePackage, "field 'imgRemovePackage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CartPackageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object no longer points at the holder and any later
    // unbind fails fast.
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
