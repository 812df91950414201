/*
 * Lists one cart package's add-ons inside that package's row, each with its name, its price and a
 * remove button. Each remove tap tells the fragment to turn that add-on off for the cart id given
 * at construction. It then deletes the add-on from the list and redraws the list. The list is kept
 * as passed in and is changed in place.
 */
package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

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

public class PackageAddonSubItemsAdapter extends RecyclerView.Adapter {

    Context context;

    private List<Addon> addons;
    /**
     * The cart entry these add-ons belong to. It is sent with every removal.
     */
    String cartId;
    CartCheckoutFragment fragment;

    public PackageAddonSubItemsAdapter(CartCheckoutFragment fragment, Context context, String cartId, List<Addon> addons) {
        this.context = context;
        this.addons = addons;
        this.cartId = cartId;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindAddon((ViewHolder) viewHolder, position);
    }

    /**
     * Reads addons[position] and fills the title and price from that element.
     */
    public void bindAddon(ViewHolder viewHolder, int position) {
        Addon addon = addons.get(position);
        viewHolder.txtAddonTitle.setText(addons.get(position).getAddonName());
        // Shows the price string as given, unparsed: "5" appears as "$5", unlike the parsed total
        // in CartPackageAdapter, which shows "$5.00".
        viewHolder.txtAddonPrice.setText(context.getResources()
                .getString(R.string.dollar_sign) + addon.getAddonPrice());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }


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
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) rootView);
            imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap before the list is laid out again has no position: the first
                    // already removed its addon.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Passes false, so the add-on is marked as not selected for this cart entry.
                    // Both getAdapterPosition calls return the same index, because nothing
                    // notifies the adapter between them.
                    fragment.updateAddon(cartId, addons.get(getAdapterPosition()).getAddonId(), false);
                    addons.remove(getAdapterPosition());
                    // Rebinds every row, so the rows after the removed add-on move up and take
                    // their new positions.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
