/*
 * Shows each add-on as a checkbox row with its price and keeps the checked state in the Addon
 * objects themselves. The list is held by reference and returned by getItems, so the fragment's
 * subtotal and checkout read the same objects that checkbox taps change. After each tap the
 * adapter calls the fragment's updateSubTotal.
 */
package com.qualavan.NurseModule.AddonModule.view;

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

import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

/**
 * Lists Addon rows where isAdded "1" means checked.
 */
public class AddonItemsAdapter extends RecyclerView.Adapter {

   Context context;
   private List<Addon> items;

    /**
     * Receives an updateSubTotal call after every tap on a box.
     */
    AddonFragment fragment;

    public AddonItemsAdapter(Context context, AddonFragment fragment, List<Addon> items) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        bindViewHolder((ViewHolder) vh, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addon_checkbox, parent, false);
        return new ViewHolder(rootView);
    }


    public void bindViewHolder(ViewHolder vh, int position) {

        Addon addon = items.get(position);

        // Binding sets the box from isAdded, and the checkbox listener ignores this because no
        // press is in progress. The price is parsed to a float, so "10" shows as 10.0 after the
        // dollar sign resource.
        vh.chkAddon.setChecked(addon.getIsAdded().equalsIgnoreCase("1"));
        vh.chkAddon.setText(addon.getAddonName());
        vh.txtAddonPrice.setText(context.getResources().getString(R.string.dollar_sign) + Float.parseFloat(addon.getAddonPrice()));
    }


    /**
     * An inner class, so its listener reads the adapter's items and fragment directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        @BindView(R.id.chkAddon) CheckBox chkAddon;
        @BindView(R.id.txtAddonPrice) TextView txtAddonPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            this.rootView = itemView;
            ButterKnife.bind(this, rootView);
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) rootView);

            chkAddon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // only user taps count, not state set while binding
                    if (chkAddon.isPressed()) {
                        StringBuilder addonIds = new StringBuilder();
                        for (int i = 0; i < items.size(); i++) {
                            // Every row whose id equals the tapped row's id gets the new isAdded
                            // value, so rows that share an id stay checked or unchecked together;
                            // all other rows keep their flags.
                            if (items.get(i).getAddonId().equalsIgnoreCase(items.get(getAdapterPosition()).getAddonId())) {
                                if (isChecked) {
                                    addonIds.append(items.get(i).getAddonId());
                                    items.get(i).setIsAdded("1");
                                } else {
                                    items.get(i).setIsAdded("0");
                                }
                            } else {
                                if (items.get(i).getIsAdded().equalsIgnoreCase("1"))
                                    addonIds.append(items.get(i).getAddonId());
                            }

                            if (i != items.size() - 1)
                                addonIds.append(",");
                        }
                           // The subtotal is recomputed from the whole list after the flags
                           // change.
                           fragment.updateSubTotal();
                    }
                }
            });
        }
    }


    public List<Addon> getItems() {
        return items;
    }
}
