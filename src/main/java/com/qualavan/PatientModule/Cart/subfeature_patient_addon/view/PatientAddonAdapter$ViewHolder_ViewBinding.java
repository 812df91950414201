/*
 * Butter Knife binding for the outer adapter's row holder. The constructor finds four required
 * views in the inflated row and assigns them to the holder's fields, throwing if an id is missing
 * or the view has another type. unbind clears them again.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_addon.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class PatientAddonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PatientAddonAdapter.ViewHolder target;

  public PatientAddonAdapter$ViewHolder_ViewBinding(PatientAddonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txtSectionTitle, "field 'txtSectionTitle'", TextView.class);
    target.txtPackageName = Utils.findRequiredViewAsType(source, R.id.txtPackageName, "field 'txtPackageName'", TextView.class);
    target.txtIngredientsList = Utils.findRequiredViewAsType(source, R.id.txtIngredientsList, "field 'txtIngredientsList'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatientAddonAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; the first call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSectionTitle = null;
    target.txtPackageName = null;
    target.txtIngredientsList = null;
    target.recyclerView = null;
  }
}
