/*
 * Lists the addons of one cart package and lets the user remove them one at a time. When the
 * remove icon is tapped, the tapped addon is left out and the ids of the remaining addons are
 * joined with commas. That string goes to CartCheckoutFragment.removeAddon with the cart id, and
 * the addon is then taken out of the local list and the rows are redrawn. The addons list is
 * shared state: getItemCount, binding and the click handler all read it, and only the click
 * handler changes it.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

public class PackageAddonSubItemsAdapter extends RecyclerView.Adapter<PackageAddonSubItemsAdapter.ViewHolder> {
    Context context;
    private List<Addon> addons;
    /**
     * Passed unchanged with every removal, so the fragment knows which cart entry the addon ids
     * belong to.
     */
    String cartId;
    CartCheckoutFragment fragment;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        @BindView(R.id.txtAddonTitle)
        TextView txtAddonTitle;

        @BindView(R.id.txtAddonPrice)
        TextView txtAddonPrice;

        @BindView(R.id.imgRemove)
        ImageView imgRemove;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, this.rootView);
            // Applies the regular typeface to every TextView in the row, which needs context to be
            // set before holders are built.
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) rootView);

            imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap before the list is laid out again has no position: the first
                    // already removed its addon.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Comma-separated ids of the addons that remain after removing this one
                    StringBuilder stringBuilder = new StringBuilder();
                    for(int i=0; i<addons.size(); i++){
                        // Only the tapped addon is left out, as it is from the list below, so a
                        // duplicate of its id stays. With a,b,c and b tapped, the result is "a,c".
                        if(i != getAdapterPosition()){
                            stringBuilder.append(addons.get(i).getAddonId());
                            if(i!=addons.size()-1){
                                stringBuilder.append(",");
                            }
                        }
                    }
                    // When the last addon is tapped, the addon before it has already had a comma
                    // added after it: with a,b,c and c tapped, "a,b," becomes "a,b". If the only
                    // addon is tapped, nothing is appended and an empty string is sent.
                    if(stringBuilder.toString().endsWith(",")){
                        stringBuilder.delete(stringBuilder.toString().length()-1, stringBuilder.toString().length());
                    }
                    // The id string is built before the local removal, so it is worked out from
                    // the full list.
                    fragment.removeAddon(cartId, stringBuilder.toString(), false);
                    // Uses the same position as the loop above, so the addon taken out is the one
                    // that was skipped in the string.
                    addons.remove(getAdapterPosition());
                    // Redraws every row, so the positions that later taps read match the shortened
                    // list.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public PackageAddonSubItemsAdapter( CartCheckoutFragment fragment,  Context context,  String cartId, List<Addon> addons) {
        this.context = context;
        this.addons = addons;
        this.cartId = cartId;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Addon addon = addons.get(position);
        holder.txtAddonTitle.setText(addon.getAddonName());

        // Shows the price string as it is stored, with no rounding or formatting.
        holder.txtAddonPrice.setText(context.getResources().getString(R.string.dollar_sign) + addon.getAddonPrice());
    }
}
