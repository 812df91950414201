/*
 * Fills the nine view fields of one package row's ViewHolder from its inflated item view, matching
 * each id to a field and its expected type. A missing or wrongly typed view makes the lookup
 * throw, through ButterKnife. unbind releases the holder by setting every field to null, and it
 * can only run once per binding.
 */
package com.qualavan.PatientModule.PackageDetail.view;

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

  public PackagesAdapter$ViewHolder_ViewBinding(PackagesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPackage = Utils.findRequiredViewAsType(source, R.id.imgPackage, "field 'imgPackage'", ImageView.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.txtIngredientsList = Utils.findRequiredViewAsType(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
    target.lblDetails = Utils.findRequiredViewAsType(source, R.id.lblDetails, "field 'lblDetails'", TextView.class);
    target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txtAbout, "field 'txtAbout'", TextView.class);
    target.lltDetails = Utils.findRequiredViewAsType(source, R.id.lltDetails, "field 'lltDetails'", LinearLayout.class);
    // frmAddToCard is the view whose click listener in the adapter starts the add-to-cart request.
    // The id and the field name are spelled the same way.
    target.frmAddToCard = Utils.findRequiredViewAsType(source, R.id.frmAddToCard, "field 'frmAddToCard'", FrameLayout.class);
    target.imgAddedToCart = Utils.findRequiredViewAsType(source, R.id.imgAddedToCart, "field 'imgAddedToCart'", ImageView.class);
  }

  @Override
  public void unbind() {
    PackagesAdapter.ViewHolder target = this.target;
    // Clearing target right after this check makes any later unbind call throw. This keeps the
    // fields from being nulled twice.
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
