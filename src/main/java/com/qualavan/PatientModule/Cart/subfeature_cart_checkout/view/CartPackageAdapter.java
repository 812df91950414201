/*
 * Shows the cart's packages as RecyclerView rows. Each row has a tinted image, a name, a total
 * price and a collapsible nested list of the package's add-ons. onCreateViewHolder inflates a row,
 * and the ViewHolder binds its views, sets bold fonts and wires its click handlers once.
 * onBindViewHolder then fills that holder from the CartPackage at the given position, so per-row
 * state such as the nested adapter is set again on every bind. Edit and remove requests go to the
 * fragment, keyed by the package's cart id, and the fragment is also handed to each add-on
 * adapter.
 */
package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

import android.content.Context;
import android.graphics.Color;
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
import com.qualavan.PatientModule.Cart.CartPackage;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;
import java.util.Locale;

/**
 * Purpose of this class is, it is simply an adapter to work with Cart's each item.
 */


public class CartPackageAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the nested add-on adapters and used for strings, drawables, fonts and image
     * loading.
     */
    Context context;
    /**
     * Stored as passed in. getItemCount and every click read it live, so any change the caller
     * makes must be followed by a notify call to keep the rows in step.
     */
    List<CartPackage> packages;
    CartCheckoutFragment fragment;

    public CartPackageAdapter(CartCheckoutFragment fragment, Context context, List<CartPackage> packages) {
        this.fragment = fragment;
        this.context = context;
        this.packages = packages;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    /**
     * Inflates with the parent's context and attachToRoot false, so RecyclerView adds the row
     * itself. viewType is ignored because every row uses one layout.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_list_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        bindPackageItem((ViewHolder) viewHolder, position);

    }

    /**
     * Fills a row from packages[position]. getColor must be a string Color.parseColor accepts,
     * such as "#FF8800", because it tints both the image background and the name. The package and
     * add-on prices must parse as doubles.
     */
    public void bindPackageItem(ViewHolder viewHolder, int position) {

        CartPackage cartPackage = packages.get(position);

        viewHolder.imgPackage.setBackgroundColor(Color.parseColor(cartPackage.getColor()));
        viewHolder.txtPackageName.setTextColor(Color.parseColor(cartPackage.getColor()));


        // Glide loads the image into the view whose background was just tinted, so the tint shows
        // while it loads and behind any transparent part of the image.
        Glide.with(context)
                .load(cartPackage.getImageUrl())
                .into(viewHolder.imgPackage);

        viewHolder.txtPackageName.setText(cartPackage.getPackageName());

        // package price plus the price of each addon
        double gPrice = Double.parseDouble(cartPackage.getPackagePrice());
        // Example: a package priced "20" with add-ons "3.5" and "1.5" sums to 25.0. A package with
        // no add-ons shows its own price alone.
        for (int i = 0; i < cartPackage.getAddons().size(); i++) {
            gPrice = gPrice + Double.parseDouble(cartPackage.getAddons().get(i).getAddonPrice());
        }

        // Shown in dollars and cents, so 20 plus 5 shows as "$25.00".
        viewHolder.txtPrice.setText(context.getString(R.string.dollar_sign) + String.format(Locale.US, "%.2f", gPrice));

        //this nested recyclerView lists the package's addons,
        //dont forget to set its manager.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        //check in the packages object, if it does have any sub-category(addon) list
        if (packages.get(position).getAddons().size() > 0) {
            // With no addons the row's list is cleared and its details collapsed, as its holder may
            // have shown another package. The addon adapter gets this row's cart id, so its
            // removals are sent for this cart.
            viewHolder.recyclerView.setAdapter(new PackageAddonSubItemsAdapter(fragment, context, packages.get(position).getCartId(), packages.get(position).getAddons()));
        } else {
            viewHolder.recyclerView.setAdapter(null);
            viewHolder.lltDetails.setVisibility(View.GONE);
            // The collapsed arrow matches the GONE panel. The click handler switches to
            // ic_dropdown_inverse while the panel is open.
            viewHolder.lblDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_dropdown), null, null, null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }


    /**
     * Not static, so its listeners can reach the adapter's packages, context and fragment. The
     * listeners are set once per holder and look up the package by getAdapterPosition at click
     * time, so they follow whatever package the holder currently shows.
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
            txtPackageName.setTypeface(TypefaceManager.createBold(context).typeface);
            txtPrice.setTypeface(TypefaceManager.createBold(context).typeface);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only packages with add-ons expand. The arrow is chosen from the new
                    // visibility: a GONE panel becomes VISIBLE and gets the inverse arrow.
                    if (packages.get(getAdapterPosition()).getAddons().size() > 0) {
                        lltDetails.setVisibility(lltDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        lblDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(lltDetails.getVisibility() == View.VISIBLE ?
                                        android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_dropdown_inverse) :
                                        android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.ic_dropdown)
                                , null, null, null);
                    }
                }
            });

            txtEdtPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the cart id rather than the position, so the fragment knows which cart
                    // entry to open.
                    fragment.openPackageEdit(packages.get(getAdapterPosition()).getCartId());
                }
            });

            imgRemovePackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The removal is left to the fragment. This adapter does not change packages
                    // or notify itself here.
                    fragment.removeItem(packages.get(getAdapterPosition()).getCartId());
                }
            });
        }
    }
}
