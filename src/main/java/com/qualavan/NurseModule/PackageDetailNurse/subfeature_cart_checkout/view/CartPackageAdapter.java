/*
 * Shows the packages in a checkout cart as rows in a RecyclerView, each with its image, name,
 * total price and a collapsible nested list of its addons. onBindViewHolder fills a row from the
 * CartPackageItem at that position, sums the package and addon prices, and gives the row a fresh
 * PackageAddonSubItemsAdapter over that item's addons. Edit and remove taps in a row look up the
 * cart id for the row's current position and pass it to the owning CartCheckoutFragment. Tapping a
 * row that has addons shows or hides its addon section and switches the arrow icon to match.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qualavan.NurseModule.api.cart.CartPackageItem;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;
import java.util.Locale;

public class CartPackageAdapter extends RecyclerView.Adapter<CartPackageAdapter.ViewHolder> {
    Context context;
    List<CartPackageItem> cartPackages;
    CartCheckoutFragment fragment;

    /**
     * The list is kept by reference, so the adapter reads any later change to it on its next bind
     * or click.
     */
    public CartPackageAdapter(CartCheckoutFragment fragment, Context context, List<CartPackageItem> cartPackages) {
        this.fragment = fragment;
        this.context = context;
        this.cartPackages = cartPackages;
    }

    /**
     * Inner class, so it can read context, cartPackages and fragment from the adapter that made
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;

        @BindView(R.id.imgPackage)
        ImageView imgPackage;

        @BindView(R.id.txtPackageName)
        TextView txtPackageName;

        @BindView(R.id.lblDetails)
        TextView lblDetails;

        @BindView(R.id.txtEdtPackage)
        TextView txtEdtPackage;

        @BindView(R.id.txtPrice)
        TextView txtPrice;

        @BindView(R.id.lltDetails)
        LinearLayout lltDetails;

        @BindView(R.id.imgRemovePackage)
        ImageView imgRemovePackage;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, this.rootView);
            // The context field must be set before any holder is built, because the bold typeface
            // is created from it.
            txtPackageName.setTypeface(TypefaceManager.createBold(context).typeface);
            txtPrice.setTypeface(TypefaceManager.createBold(context).typeface);

            // Toggle the addon details section when the package has addons
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows without addons ignore the tap, so their empty details section never
                    // opens.
                    if (cartPackages.get(getAdapterPosition()).getAddons().size() > 0) {
                        lltDetails.setVisibility(lltDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        if(lltDetails.getVisibility() == View.VISIBLE){
                            lblDetails.setCompoundDrawablesRelativeWithIntrinsicBounds( ContextCompat.getDrawable(context,R.drawable.ic_dropdown_inverse), null, null, null);
                        }else{
                            lblDetails.setCompoundDrawablesRelativeWithIntrinsicBounds( ContextCompat.getDrawable(context,R.drawable.ic_dropdown), null, null, null);
                        }
                    }
                }
            });

            txtEdtPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not at bind time, so the id matches the
                    // row's current place in the list.
                    fragment.openPackageEdit(cartPackages.get(getAdapterPosition()).getCartId());
                }
            });

            imgRemovePackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.removePackage(cartPackages.get(getAdapterPosition()).getCartId());
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the row's layout params from the parent without
        // adding it to the parent, which RecyclerView does itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package_list_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartPackageItem item = cartPackages.get(position);
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // any string it cannot parse, so each item must carry a valid color.
        holder.imgPackage.setBackgroundColor(Color.parseColor(item.getColor()));
        holder.txtPackageName.setTextColor(Color.parseColor(item.getColor()));
        Glide.with(context).load(item.getImageUrl()).into(holder.imgPackage);
        holder.txtPackageName.setText(item.getPackageName());
        // Package price plus the price of every addon
        double addonPrice = Double.parseDouble(item.getPackagePrice());
        for (int i = 0; i < item.getAddons().size(); i++) {
            // With a package price of "10.00" and addon prices "2.50" and "5", the total is 17.50,
            // shown as the dollar_sign string followed by "17.50".
            addonPrice += Double.parseDouble(item.getAddons().get(i).getAddonPrice());
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        holder.txtPrice.setText(context.getString(R.string.dollar_sign) + String.format(Locale.US, "%.2f", addonPrice));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A recycled row starts collapsed, its arrow pointing down.
        holder.lltDetails.setVisibility(View.GONE);
        holder.lblDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_dropdown), null, null, null);

        // The nested adapter gets this package's cart id, so addon removals inside it are sent for
        // the right cart entry.
        if(cartPackages.get(position).getAddons().size() > 0){
            holder.recyclerView.setAdapter(new PackageAddonSubItemsAdapter(fragment, context, cartPackages.get(position).getCartId(), cartPackages.get(position).getAddons()));
        } else {
            // Clearing the adapter stops a recycled row from showing the addons of the package it
            // showed before.
            holder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return cartPackages.size();
    }
}
