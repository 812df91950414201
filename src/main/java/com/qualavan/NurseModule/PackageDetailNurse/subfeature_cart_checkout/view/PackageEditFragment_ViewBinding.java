/*
 * Looks up the four views of the package edit screen in its inflated layout and stores them in the
 * matching PackageEditFragment fields. unbind clears the fields and the fragment reference, so
 * after it runs the fragment no longer holds those views.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PackageEditFragment_ViewBinding implements Unbinder {
  private PackageEditFragment target;

  @UiThread
  public PackageEditFragment_ViewBinding(PackageEditFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view is of another type.
    target.lltEditPackageMain = Utils.findRequiredViewAsType(source, R.id.lltEditPackageMain, "field 'lltEditPackageMain'", LinearLayout.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtIngredientsList = Utils.findRequiredViewAsType(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageEditFragment target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltEditPackageMain = null;
    target.txtPackageName = null;
    target.txtIngredientsList = null;
    target.recyclerView = null;
  }
}
