package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.qualavan.R;

public class PackageEditFragment_ViewBinding implements Unbinder {
  private PackageEditFragment target;

  public PackageEditFragment_ViewBinding(PackageEditFragment target, View source) {
    this.target = target;

    target.lltEditPackageMain = a_2.a(source, R.id.lltEditPackageMain, "field 'lltEditPackageMain'", LinearLayout.class);
    target.txtPackageName = a_2.a(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtIngredientsList = a_2.a(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
    target.recyclerView = a_2.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PackageEditFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltEditPackageMain = null;
    target.txtPackageName = null;
    target.txtIngredientsList = null;
    target.recyclerView = null;
  }
}
