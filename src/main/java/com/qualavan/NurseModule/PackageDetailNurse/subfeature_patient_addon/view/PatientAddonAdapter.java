/*
 * Lists one row per patient cart entry of a package, numbered from one, with the package name, its
 * ingredients and a nested checkbox list of that entry's add-ons. Each bind gives the nested list
 * the row's cart id and the owning fragment, so checkbox changes are saved against the right
 * entry.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.NurseModule.api.cart.CartDetail;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

public class PatientAddonAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; PatientAddonFragment builds a new adapter after each load instead of
     * notifying this one.
     */
    private List<CartDetail> addons;
    PatientAddonFragment fragment;
    Context context;

    public PatientAddonAdapter(PatientAddonFragment fragment, Context context, List<CartDetail> addons) {
        this.fragment = fragment;
        this.context = context;
        this.addons = addons;
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    public PatientAddonAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_patient_addon, parent, false);

        return new PatientAddonAdapter.ViewHolder(view);
    }

    /**
     * An inner class so it can use the adapter's context; the bold typeface is applied after the
     * regular pass so that the two titles end up bold.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        @BindView(R.id.txtSectionTitle) TextView txtSectionTitle;
        @BindView(R.id.txtPackageName) TextView txtPackageName;
        @BindView(R.id.txtIngredientsList) TextView txtIngredientsList;
        @BindView(R.id.recyclerView) RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, this.rootView);

            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);
            txtPackageName.setTypeface(TypefaceManager.createBold(context).typeface);
            txtSectionTitle.setTypeface(TypefaceManager.createBold(context).typeface);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PatientAddonAdapter.ViewHolder) holder, position);
    }

    public void bindViewHolder(PatientAddonAdapter.ViewHolder holder, int position) {
        final CartDetail data = addons.get(position);
        // position is zero-based, so the first row reads "PATIENT 1".
        holder.txtSectionTitle.setText("PATIENT " + (position + 1));
        holder.txtPackageName.setText(data.getPackageName());
        holder.txtIngredientsList.setText(data.getIngredients());

        // A new layout manager and nested adapter are made on every bind, so a recycled row never
        // keeps the previous patient's add-ons.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(new PatientAddonSubItemsAdapter(fragment, context, addons.get(position).getCartId(), addons.get(position).getAllAddons()));
    }
}
