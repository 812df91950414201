/*
 * Wires the nine @BindView fields of a PackagesAdapter row from its item view, and unbind sets
 * them back to null.
 */
package com.qualavan.NurseModule.PackageDetailNurse.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PackagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackagesAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the ViewHolder constructor leads here, so every field is set before the
   * listeners there use frmAddToCard, lltDetails and lblDetails.
   */
  public PackagesAdapter$ViewHolder_ViewBinding(PackagesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with the field name if the id is missing from item_package_list or
    // the view has another type.
    target.imgPackage = Utils.findRequiredViewAsType(source, R.id.imgPackage, "field 'imgPackage'", ImageView.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtIngredientsList = Utils.findRequiredViewAsType(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
    target.lblDetails = Utils.findRequiredViewAsType(source, R.id.lblDetails, "field 'lblDetails'", TextView.class);
    target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txtAbout, "field 'txtAbout'", TextView.class);
    target.lltDetails = Utils.findRequiredViewAsType(source, R.id.lltDetails, "field 'lltDetails'", LinearLayout.class);
    target.frmAddToCard = Utils.findRequiredViewAsType(source, R.id.frmAddToCard, "field 'frmAddToCard'", FrameLayout.class);
    target.imgAddedToCart = Utils.findRequiredViewAsType(source, R.id.imgAddedToCart, "field 'imgAddedToCart'", ImageView.class);
  }

  @Override
  public void unbind() {
    PackagesAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPackage = null;
    target.txtPackageName = null;
    target.txtPrice = null;
    target.txtIngredientsList = null;
    target.lblDetails = null;
    target.txtAbout = null;
    target.lltDetails = null;
    target.frmAddToCard = null;
    target.imgAddedToCart = null;
  }
}
