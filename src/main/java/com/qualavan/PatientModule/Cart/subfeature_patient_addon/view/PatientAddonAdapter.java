/*
 * Shows one card per cart item of the selected package: a numbered title, the package name, the
 * ingredients and a nested list of add-ons. The list is the fragment's own object, held by
 * reference, so the fragment refills it in place and calls notifyDataSetChanged. Each bind builds
 * a PatientAddonSubItemsAdapter with the item's cart id and the fragment, so checkbox toggles go
 * back to the fragment.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_addon.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.PatientModule.Cart.CartItem;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.util.List;

public class PatientAddonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same list object the fragment clears and refills; it must not be null because
     * getItemCount reads its size.
     */
    private List<CartItem> patients;
    Context context;
    PatientAddonFragment fragment;

    public PatientAddonAdapter(PatientAddonFragment fragment, Context context, List<CartItem> patients) {
        this.fragment = fragment;
        this.context = context;
        this.patients = patients;
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPatientHolder(parent, viewType);
    }

    public ViewHolder createPatientHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_patient_addon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPatientHolder((ViewHolder) holder, position);
    }

    public void bindPatientHolder(ViewHolder holder, int position) {
        CartItem cartItem = patients.get(position);
        // Titles count from one: position 0 shows "PATIENT 1" and position 2 shows "PATIENT 3".
        holder.txtSectionTitle.setText("PATIENT "+(position+1));
        holder.txtPackageName.setText(cartItem.getPackageName());
        holder.txtIngredientsList.setText(cartItem.getIngredients());

        // A new layout manager and sub-adapter are set on every bind because holders are recycled
        // across cart items. The sub-adapter sends the cart id with each toggle.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(new PatientAddonSubItemsAdapter(fragment, context, patients.get(position).getCartId(), patients.get(position).getAllAddons()));
    }

    /**
     * An inner, non-static class, so its constructor can use the adapter's context for typefaces.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        @BindView(R.id.txtSectionTitle)
        TextView txtSectionTitle;
        @BindView(R.id.txtPackageName)
        TextView txtPackageName;
        @BindView(R.id.txtIngredientsList)
        TextView txtIngredientsList;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, this.view);
            // The regular face goes on every text view first, and then the name and title are
            // switched to bold; in the other order the regular pass would undo the bold.
            TypefaceManager.createRegular(context)
                    .applyToTextViews((ViewGroup) view);
            txtPackageName.setTypeface(TypefaceManager.createBold(context).typeface);
            txtSectionTitle.setTypeface(TypefaceManager.createBold(context).typeface);
        }

    }
}
