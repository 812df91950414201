/*
 * Renders one card per package with its color, image, price, ingredient list and an "added to
 * cart" mark. Each card's details section is folded open or closed by tapping it. Tapping the
 * add-to-cart area calls back into PackageDetailFragment.addToCart with the package id. The
 * fragment then shows progress and sends the request. The add-ons list received from the fragment
 * is attached to every package as it is bound.
 */
package com.qualavan.PatientModule.PackageDetail.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.PatientModule.packages.PackageDetail;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter {
    Context context;
    PackageDetailFragment fragment;
    /**
     * This is the same list object that the fragment keeps in its packages field, so both see the
     * same PackageDetail instances.
     */
    private List<PackageDetail> packages;
    private List<Addon> addons;

    public PackagesAdapter(Context context, PackageDetailFragment fragment, List<PackageDetail> packages, List<Addon> addons) {
        this.context = context;
        this.fragment = fragment;
        this.packages = packages;
        this.addons = addons;
    }

    @Override
    public int getItemCount() {
        // The row count is the package count. An empty list shows no rows.
        return packages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout exists, so viewType is not used.
        return createPackageViewHolder(parent, viewType);
    }

    public ViewHolder createPackageViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_package_list, parent, false);
        TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {

        PackageDetail p = packages.get(position);
        // On every bind, each package is given the same addons list.
        p.setAddons(addons);

        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // for anything else. The same color is used for the image background and the name text.
        holder.imgPackage.setBackgroundColor(Color.parseColor(p.getColorCode()));
        holder.txtPackageName.setTextColor(Color.parseColor(p.getColorCode()));

        Glide
                .with(context)
                .load(p.getImageUrl())
                .into(holder.imgPackage);

        holder.txtPackageName.setText(p.getPackageName());
        // The price is shown as the dollar_sign string followed by the price value.
        holder.txtPrice.setText(context.getString(R.string.dollar_sign) + p.getPrice());
        StringBuilder ingredients = new StringBuilder();
        // Each ingredient adds the dot string, its medicine name and a space. For example, two
        // ingredients A and B give dot+"A "+dot+"B ", with a trailing space. No ingredients leave
        // the text empty.
        for (int i = 0; i < p.getIngredients().size(); i++) {
            ingredients.append(context.getResources().getString(R.string.dot));
            ingredients.append(p.getIngredients().get(i).getMedicineName());
            ingredients.append(" ");
        }

        holder.txtIngredientsList.setText(ingredients.toString());
        holder.txtAbout.setText(p.getInfo());

        // The mark is set both ways on every bind because holders are recycled. A value of 1 shows
        // it, and any other value hides it.
        holder.imgAddedToCart.setVisibility(p.getIsAdded() == 1 ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPackage)
        ImageView imgPackage;
        @BindView(R.id.txtPackageName)
        TextView txtPackageName;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtIngredientsList)
        TextView txtIngredientsList;
        @BindView(R.id.lblDetails)
        TextView lblDetails;
        @BindView(R.id.txtAbout)
        TextView txtAbout;
        @BindView(R.id.lltDetails)
        LinearLayout lltDetails;
        @BindView(R.id.frmAddToCard)
        FrameLayout frmAddToCard;
        @BindView(R.id.imgAddedToCart)
        ImageView imgAddedToCart;
        /**
         * Holds the same view as the inherited itemView field.
         */
        public final View itemView;

        public ViewHolder(View view) {
            super(view);

            itemView = view;
            ButterKnife.bind(this, itemView);
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) view);
            txtPackageName.setTypeface(TypefaceManager.createBold(context).typeface);
            txtPrice.setTypeface(TypefaceManager.createBold(context).typeface);

            // The click reads the package at the holder's current adapter position, not the
            // position it was first bound at. A recycled holder therefore sends the id of the
            // package it shows now.
            frmAddToCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.addToCart(packages.get(getAdapterPosition()).getPackageId());
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row flips the details section between visible and gone. The
                    // dropdown icon then follows the new state, using the inverse icon while the
                    // section is open.
                    lltDetails.setVisibility(lltDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    //On clicking item we make it visible On and off
                    if (lltDetails.getVisibility() == View.VISIBLE) {
                        lblDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_dropdown_inverse), null, null, null);
                    } else {
                        lblDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_dropdown), null, null, null);

                    }
                }
            });

        }
    }
}
