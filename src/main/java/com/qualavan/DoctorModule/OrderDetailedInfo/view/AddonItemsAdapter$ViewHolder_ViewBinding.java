/*
 * Attaches the checkbox and price text of one add-on row to an AddonItemsAdapter.ViewHolder, and
 * unbind detaches them again. A missing or mistyped view makes the constructor throw. Because the
 * first unbind clears the target reference, a second unbind throws IllegalStateException.
 */
package com.qualavan.DoctorModule.OrderDetailedInfo.view;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualavan.R;

public class AddonItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddonItemsAdapter.ViewHolder target;

    public AddonItemsAdapter$ViewHolder_ViewBinding(AddonItemsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.chkAddon = Utils.findRequiredViewAsType(source, R.id.chkAddon, "field 'chkAddon'", CheckBox.class);
        target.txtAddonPrice = Utils.findRequiredViewAsType(source, R.id.txtAddonPrice, "field 'txtAddonPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddonItemsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chkAddon = null;
        target.txtAddonPrice = null;
    }
}
