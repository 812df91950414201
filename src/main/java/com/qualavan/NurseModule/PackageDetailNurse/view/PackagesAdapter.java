/*
 * Shows each loaded package as a row with colour, image, price, ingredients and expandable
 * details, and sends add-to-cart taps back to PackageDetailFragment. createHolder inflates the
 * row, and the ViewHolder binds its views and sets listeners; bindPackage fills them from the
 * package at that position. bindPackage also attaches the shared add-ons list, and a package can
 * be tapped only after being bound, so the package handed on after adding to the cart carries that
 * list.
 */
package com.qualavan.NurseModule.PackageDetailNurse.view;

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
import com.qualavan.PatientModule.packages.Ingredient;
import com.qualavan.PatientModule.packages.PackageDetail;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter {

    Context context;
    private List<PackageDetail> packages;
    PackageDetailFragment fragment;
    private List<Addon> addons;

    /**
     * Lists are kept by reference, so the adapter's rows and the fragment's packages field are the
     * same objects.
     */
    public PackagesAdapter(PackageDetailFragment fragment, Context context, List<PackageDetail> packages, List<Addon> addons) {
        this.fragment = fragment;
        this.context = context;
        this.packages = packages;
        this.addons = addons;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int itemDataType) {
        ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_list, parent, false);
        TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) view);

        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPackage((ViewHolder) holder, position);
    }

    public void bindPackage(ViewHolder holder, int position) {
        PackageDetail currentPackage = packages.get(position);
        // Every package bound in this adapter gets the same addons list, not a copy.
        currentPackage.setAddons(addons);

        // Color.parseColor throws IllegalArgumentException for a colour code it cannot read,
        // failing this bind.
        holder.imgPackage.setBackgroundColor(Color.parseColor(currentPackage.getColorCode()));
        holder.txtPackageName.setTextColor(Color.parseColor(currentPackage.getColorCode()));

        Glide.with(context).load(currentPackage.getImageUrl()).into(holder.imgPackage);

        holder.txtPackageName.setText(currentPackage.getPackageName());
        // The price is appended after the dollar-sign string as returned, with no formatting.
        holder.txtPrice.setText(context.getString(R.string.dollar_sign) + currentPackage.getPrice());

        StringBuilder ingredients = new StringBuilder();
        int i = 0;
        // Each ingredient is prefixed with the dot string and followed by a space, so two
        // ingredients give dot, name, space twice with a trailing space; an empty list leaves the
        // text empty.
        for (i = 0; i < currentPackage.getIngredients().size(); i++) {
            ingredients.append(context.getResources().getString(R.string.dot));
            ingredients.append(((Ingredient) currentPackage.getIngredients().get(i)).getMedicineName());
            ingredients.append(" ");
        }
        holder.txtIngredientsList.setText(ingredients.toString());

        holder.txtAbout.setText(currentPackage.getInfo());

        // Only isAdded equal to 1 shows the added mark.
        holder.imgAddedToCart.setVisibility(currentPackage.getIsAdded() == 1 ? View.VISIBLE : View.GONE);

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
        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);
            // Typefaces are set once per holder, and a holder reused for other positions keeps
            // them.
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);
            txtPackageName.setTypeface(TypefaceManager.createBold(context).typeface);
            txtPrice.setTypeface(TypefaceManager.createBold(context).typeface);

            frmAddToCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the package id matches whatever the row
                    // shows after reuse.
                    fragment.addToCart(packages.get(getAdapterPosition()).getPackageId());

                }
            });

            // Tapping the card expands or collapses the details and flips the arrow.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expansion state lives only in the views and bindPackage never resets it, so
                    // a recycled row keeps the open or closed state of the row it showed before.
                    lltDetails.setVisibility(lltDetails.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    lblDetails.setCompoundDrawablesRelativeWithIntrinsicBounds(lltDetails.getVisibility() == View.VISIBLE ? ContextCompat.getDrawable(context, R.drawable.ic_dropdown_inverse) : ContextCompat.getDrawable(context, R.drawable.ic_dropdown), null, null, null);
                }
            });
        }
    }
}
