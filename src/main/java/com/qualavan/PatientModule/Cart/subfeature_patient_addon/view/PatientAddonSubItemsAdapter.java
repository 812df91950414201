/*
 * Lists a package's add-ons as checkboxes with prices and passes each user tap to whichever owner
 * was set. Both constructors set one owner, either the patient add-on fragment or the package edit
 * fragment, and these owners get the cart id, the add-on id and the new state, with the list left
 * unchanged. When nurseEditFragment is set, the tapped item's flag is updated in the list and the
 * ids of all ticked add-ons go out as one comma-separated string. Each tap uses the position at
 * the time of the tap, so recycled rows report the right add-on.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_addon.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view.PackageEditFragment;
import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

public class PatientAddonSubItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held by reference; an Addon counts as ticked when getIsAdded equals "1".
     */
    private List<Addon> items;
    Context context;
    PatientAddonFragment fragment;
    PackageEditFragment editFragment;
    com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view.PackageEditFragment nurseEditFragment;
    /**
     * The same cart id is sent with every toggle from this list.
     */
    String cartId;


    /**
     * cartId is sent unchanged with every toggle from this list.
     */
    public PatientAddonSubItemsAdapter(PatientAddonFragment fragment, Context context, String cartId, List<Addon> addons) {
        this.context = context;
        items = addons;
        this.fragment = fragment;
        this.cartId = cartId;
    }

    /**
     * The package edit screen's list: toggles go to editFragment.
     */
    public PatientAddonSubItemsAdapter(PackageEditFragment editFragment, Context context, String cartId, List<Addon> addons) {
        this.context = context;
        items = addons;
        this.editFragment = editFragment;
        this.cartId = cartId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addon_checkbox, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        Addon addon = items.get(position);
        // Only "1", in any case, ticks the box; "0" or any other value leaves it clear. This
        // setChecked does not forward a toggle, because the listener requires a press.
        holder.chkAddon.setChecked(addon.getIsAdded().equalsIgnoreCase("1"));
        holder.chkAddon.setText(addon.getAddonName());
        // The dollar_sign string resource is put in front of the add-on's raw price.
        holder.txtAddonPrice.setText(context.getResources().getString(R.string.dollar_sign) + addon.getAddonPrice());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        @BindView(R.id.chkAddon)
        CheckBox chkAddon;
        @BindView(R.id.txtAddonPrice)
        TextView txtAddonPrice;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, this.view);
            TypefaceManager.createRegular(context)
                    .applyToTextViews((ViewGroup) view);
            // The listener is set once per holder and reads getAdapterPosition at tap time, so it
            // follows the row after recycling.
            chkAddon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Changes made by code, such as setChecked during binding, happen without a
                    // press and are not forwarded.
                    if (chkAddon.isPressed()) {
                        if (fragment != null)
                            fragment.updateAddon(cartId, items.get(getAdapterPosition()).getAddonId(), isChecked);
                        if (editFragment != null)
                            editFragment.updateAddon(cartId, items.get(getAdapterPosition()).getAddonId(), isChecked);
                        if (nurseEditFragment != null) {
                            // The flag is updated first so that the loop below includes the new
                            // state.
                            items.get(getAdapterPosition()).setIsAdded(isChecked ? "1" : "0");

                            // comma-separated ids of all checked addons
                            StringBuilder itemStringBuilder = new StringBuilder();
                            // For example, A ticked, B clear, C ticked gives "A," and then "A,C",
                            // with no comma after C because it is the last item. A and B ticked
                            // with C clear gives "A,B,".
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getIsAdded().equalsIgnoreCase("1")) {
                                    itemStringBuilder.append(items.get(i).getAddonId());
                                    if (i != items.size() - 1) {
                                        itemStringBuilder.append(",");
                                    }
                                }
                            }
                            // Removes a trailing comma left when the last item is unticked, so
                            // "A,B," becomes "A,B". With nothing ticked the string stays empty.
                            if (itemStringBuilder.length() > 0 && itemStringBuilder.toString().endsWith(","))
                                itemStringBuilder.delete(itemStringBuilder.toString().length() - 1, itemStringBuilder.toString().length());

                            // isChecked is the state of the tapped box only, while the string
                            // lists every ticked add-on.
                            nurseEditFragment.updateAddons(cartId, itemStringBuilder.toString(), isChecked);
                        }
                    }
                }
            });
        }

    }
}
