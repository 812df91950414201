/*
 * Binds the checkbox and price text of an add-on row holder by id, and clears both on unbind. A
 * missing id or a wrong view type fails at once with the field named in the message, and a second
 * unbind throws.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

  public class PatientAddonSubItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PatientAddonSubItemsAdapter.ViewHolder target;

    public PatientAddonSubItemsAdapter$ViewHolder_ViewBinding(PatientAddonSubItemsAdapter.ViewHolder target,
        View source) {
      this.target = target;

      target.chkAddon = Utils.findRequiredViewAsType(source, R.id.chkAddon, "field 'chkAddon'", CheckBox.class);
      target.txtAddonPrice = Utils.findRequiredViewAsType(source, R.id.txtAddonPrice, "field 'txtAddonPrice'", TextView.class);
    }

    @Override
    public void unbind() {
      PatientAddonSubItemsAdapter.ViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.chkAddon = null;
      target.txtAddonPrice = null;
    }
  }
