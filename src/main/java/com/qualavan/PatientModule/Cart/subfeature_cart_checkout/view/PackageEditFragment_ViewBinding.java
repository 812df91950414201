/*
 * Connects the edit screen's root layout, name, ingredients and add-on list fields to the views
 * found by resource id in the source view, and releases them on unbind. Each lookup fails if the
 * view is missing or has another type. unbind nulls its own reference first, so a second call
 * throws IllegalStateException instead of clearing again.
 */
package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PackageEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is null once unbind has run.
   */
  private PackageEditFragment target;

  public PackageEditFragment_ViewBinding(PackageEditFragment target, View source) {
    this.target = target;

    target.lltEditPackageMain = Utils.findRequiredViewAsType(source, R.id.lltEditPackageMain, "field 'lltEditPackageMain'", LinearLayout.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtIngredientsList = Utils.findRequiredViewAsType(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackageEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltEditPackageMain = null;
    target.txtPackageName = null;
    target.txtIngredientsList = null;
    target.recyclerView = null;
  }
}
