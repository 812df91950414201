/*
 * Shows a list of add-ons as checkbox rows and records the user's ticks back into the same list
 * objects. Each row is inflated from one layout, and its box is set from the add-on's isAdded
 * flag. The price follows a currency sign and is hidden for one user type. A tap on the box writes
 * "1" or "0" back into that add-on, so the caller's list is changed in place.
 */
package com.qualavan.DoctorModule.OrderDetailedInfo.view;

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
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

public class AddonItemsAdapter extends RecyclerView.Adapter {

    Context context;
    private List<Addon> items;

    public AddonItemsAdapter(Context context, List<Addon> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addon_checkbox, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        bindAddon((ViewHolder) holder, position);
    }

    public void bindAddon(final ViewHolder holder, final int position) {

        Addon addon = items.get(position);

        // Only "1", in any letter case, checks the box; every other value leaves it unchecked.
        // Setting the box here does not change the item, because the listener ignores changes made
        // while the box is not pressed.
        holder.chkAddon.setChecked(addon.getIsAdded().equalsIgnoreCase("1"));
        holder.chkAddon.setText(addon.getAddonName());

        // The price passes through Float.parseFloat, so a price of "12" shows as the sign followed
        // by "12.0". A price that is not a number throws NumberFormatException.
        holder.txtAddonPrice.setText(context.getResources().getString(R.string.dollar_sign) + Float.parseFloat(addon.getAddonPrice()));
        // The price is hidden for users whose stored type is 1.
        holder.txtAddonPrice.setVisibility(PrefsHelper.getUserInfo(context).getUserType() == 1 ? View.GONE : View.VISIBLE);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Declared as an inner class rather than a static one so it can reach the adapter's context
     * and items list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chkAddon)
         CheckBox chkAddon;

        @BindView(R.id.txtAddonPrice)
         TextView txtAddonPrice;
        public final View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, view);
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);

            chkAddon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only user taps update the item, not programmatic changes during binding
                    if (chkAddon.isPressed()) {
                        // getAdapterPosition gives the row's current place in the list, so the
                        // flag lands on the add-on now shown in this row even after the view has
                        // been recycled.
                        items.get(getAdapterPosition()).setIsAdded(isChecked ? "1" : "0");
                    }
                }
            });
        }
    }
}
