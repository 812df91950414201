/*
 * Shows the add-ons of one cart entry as checkboxes with prices, for either PatientAddonFragment
 * or PackageEditFragment depending on the constructor used. When the user ticks or unticks a box,
 * the item's isAdded flag is changed in place and the ids of all ticked add-ons are joined with
 * commas. That list is sent with the cart id to whichever host is set, and the list is then
 * redrawn.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.view;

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

import com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view.PackageEditFragment;
import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

public class PatientAddonSubItemsAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference, so toggles change the caller's Addon objects and survive a rebuild of
     * this adapter from the same list.
     */
    private List<Addon> addonItems;
    PatientAddonFragment fragment;
    PackageEditFragment packageEditFragment;
    Context context;
    /**
     * The cart entry the selection belongs to; it is passed back unchanged with every save.
     */
    String cartId;

    /**
     * Each constructor sets only one host and leaves the other null; the toggle handler calls
     * whichever is non-null.
     */
    public PatientAddonSubItemsAdapter(PatientAddonFragment fragment, Context context, String id, List<Addon> addonItems) {
        this.context = context;
        this.addonItems = addonItems;
        this.fragment = fragment;
        this.cartId = id;
    }

    public PatientAddonSubItemsAdapter(PackageEditFragment packageEditFragment, Context context, String id, List<Addon> addonItems) {
        this.context = context;
        this.addonItems = addonItems;
        this.packageEditFragment = packageEditFragment;
        this.cartId = id;
    }

    @Override
    public int getItemCount() {
        return addonItems.size();
    }

    public PatientAddonSubItemsAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addon_checkbox, parent, false);

        return new PatientAddonSubItemsAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        @BindView(R.id.chkAddon) CheckBox chkAddon;
        @BindView(R.id.txtAddonPrice) TextView txtAddonPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, this.rootView);

            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);

            chkAddon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // setChecked in bindViewHolder also fires this listener; the isPressed check
                    // limits saving to real taps, so binding or recycling rows sends nothing.
                    if( chkAddon.isPressed() ) {
                        addonItems.get( getAdapterPosition() ).setIsAdded(isChecked ? "1" : "0");

                        // Update addons
                        StringBuilder builder = new StringBuilder();
                        // The whole selection is rebuilt from every item, not only the toggled
                        // one: with 7 ticked, 8 unticked and 9 ticked the loop gives "7,9", and
                        // with none ticked it gives an empty string.
                        for( int i = 0; i < addonItems.size(); i ++ ) {
                            if( addonItems.get( i ).getIsAdded().equalsIgnoreCase( "1" ) ) {
                                builder.append( addonItems.get( i ).getAddonId() );
                                if( i != addonItems.size() - 1 )
                                    builder.append( "," );
                            }
                        }

                        // When no add-on is checked the empty list is sent, so the last one is dropped too.
                        // Strips the trailing comma left when the last checked item is not the
                        // last in the list, e.g. "7,8," becomes "7,8".
                        if( builder.toString().endsWith( "," ))
                            builder.delete( builder.toString().length() - 1, builder.toString().length() );

                        // Check whether from PackageEdit or from PatientAddon list
                        if( fragment != null )
                            fragment.saveAddonSelection( cartId, builder.toString(), isChecked );
                        if( packageEditFragment != null )
                            packageEditFragment.updateAddons( cartId, builder.toString(), isChecked );
                        // Redraws all rows from the updated isAdded values.
                        PatientAddonSubItemsAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PatientAddonSubItemsAdapter.ViewHolder) holder, position);
    }

    public void bindViewHolder(PatientAddonSubItemsAdapter.ViewHolder holder, int position) {
        final Addon data = addonItems.get(position);

        // Set content
        holder.chkAddon.setChecked(data.getIsAdded().equalsIgnoreCase("1"));
        holder.chkAddon.setText(data.getAddonName());
        // The price text follows the dollar_sign string resource exactly as stored, with no number
        // formatting, e.g. "25.5" stays "25.5".
        holder.txtAddonPrice.setText(context.getResources().getString(R.string.dollar_sign) + data.getAddonPrice());
    }
}
