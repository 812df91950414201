/*
 * Shows a nurse's past orders as a list. Each row gives the package count, order id, zip code and
 * the placed time reformatted for display. Every row is inflated from one layout into an
 * OrderViewHolder, whose click handler reads the order at the clicked position from the shared
 * list. From there it opens either the patient list or the order detail screen. The View button
 * only forwards its click to the row.
 */
package com.qualavan.NurseModule.OrderHistoryDetail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.PatientHistory.view.PatientListFragment;
import com.qualavan.PatientModule.response.SelectedItem;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CommonOrdersHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    CommonOrderHistoryFragment fragment;
    /**
     * Held by reference from the constructor and read by both binding and click handling, so it
     * must be non-null and match what the list shows.
     */
    private ArrayList<SelectedItem> orders = null;

    public CommonOrdersHistoryAdapter(Context context, CommonOrderHistoryFragment fragment, ArrayList<SelectedItem> orders) {
        this.context = context;
        this.fragment = fragment;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The package number shown is the quantity plus one, so a quantity of 0 shows "1" and 2
        // shows "3".
        SelectedItem data = orders.get(position);

        ((OrderViewHolder) holder).txtPackageNumber.setText(String.valueOf(data.getQuantity() + 1));
        ((OrderViewHolder) holder).txtOrderNumber.setText(data.getDetail().getOrderId());

        // Expects stored times like year-month-day with 24-hour time, and re-renders them as
        // 12-hour time with AM/PM followed by month/day/year.
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());

        ((OrderViewHolder) holder).txtZip.setText(data.getDetail().getZipCode());
        // A missing or unparsable time is caught and printed, and the date view keeps whatever
        // text it already had.
        try {
            String outputDateStr = outputFormat.format(inputFormat.parse(data.getDetail().getOrderPlacedDatetime()));
            ((OrderViewHolder) holder).txtOrderDate.setText(outputDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base class result is discarded. Returning the position gives every row its own view
        // type, so RecyclerView never hands one row's holder to another position.
        super.getItemViewType(position);
        // Every position is reported as its own view type
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and every row becomes an OrderViewHolder, which the unchecked casts
        // in onBindViewHolder rely on.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_common, parent, false);
        return new OrderViewHolder(itemView);
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSectionTitle)
        TextView txtSectionTitle;

        protected SectionViewHolder() {
            super(null);
        }
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;

        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;

        @BindView(R.id.btnViewOrder)
        Button btnViewOrder;

        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;

        @BindView(R.id.txtZip)
        TextView txtZip;

        /**
         * Shadows the base holder's itemView field with the same inflated view.
         */
        public final View itemView;

        public OrderViewHolder(final View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Binding must come before the listeners below, since btnViewOrder is null until it
            // runs.
            ButterKnife.bind(this, this.itemView);
            // Applies the regular typeface to the text views under the row.
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With more than one patient, the patient list opens. Otherwise the
                    // first entry's patient id opens the detail screen, so that list must hold at
                    // least one entry.
                    if (orders.get(getAdapterPosition()).getDetail().getPatients().size() > 1)
                        NurseDashboardActivity.showFragment(context, PatientListFragment.newInstance(orders.get(getAdapterPosition()).getDetail(), "FROM_HISTORY"), true);
                    else
                        NurseDashboardActivity.showFragment(context, CommonOrderHistoryDetailFragment.newInstance(orders.get(getAdapterPosition()).getDetail().getOrderId(), orders.get(getAdapterPosition()).getDetail().getPatients().get(0).getPatientId()), true);
                }
            });

            btnViewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards to the row's own click listener, so the button and the row take the
                    // same navigation path.
                    itemView.performClick();
                }
            });
        }
    }
}
