/*
 * Shows an order history list in a RecyclerView, mixing section headers with order rows drawn from
 * one list of SelectedItem. getItemViewType picks a row kind for each position, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills that holder from the item at
 * the same position. Items that are not selected are headers titled by their name; selected items
 * are orders, sorted into completed, in-progress or cancelled rows by their label. The holders are
 * inner classes so they can read the adapter's context and items, and completed and in-progress
 * rows open a detail screen for the tapped order.
 */
package com.qualavan.PatientModule.OrderHistoryDetail.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.response.SelectedItem;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrdersHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for colors and typefaces in the holders, and passed along when switching to the detail
     * fragment.
     */
    Context context;

    /**
     * The caller's list itself, not a copy; positions index straight into it, so headers must sit
     * in it next to the orders they introduce.
     */
    private ArrayList<SelectedItem> items;

    public OrdersHistoryAdapter(Context context, ArrayList<SelectedItem> data) {
        this.context = context;
        this.items = data;
    }

    @Override
    public int getItemCount() {
        // Counts headers and order rows alike, since both are entries of items.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Headers read only getName; order rows read the quantity and getDetail().
        final SelectedItem item = items.get(position);
        // View types are 0 for a header, 1 for completed, 2 for in progress and 3 for cancelled,
        // as chosen by getItemViewType.
        if (holder.getItemViewType() == 0) {
            final SectionViewHolder viewHolder = (SectionViewHolder) holder;
            viewHolder.txtSectionTitle.setText(item.getName());

            // Headers are tinted by a substring of their name, so a name such as "Completed Orders
            // (4)" still matches; a name with none of the three phrases gets no tint.
            if (item.getName().contains("Completed Orders")) {
                // setBackgroundTintList needs API 21 (Lollipop); on older versions the method
                // returns with the title set but no tint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_green)));
                } else {
                    return;
                }
            } else if (item.getName().contains("In Progress Orders")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_orange)));
                } else {
                    return;
                }
            } else if (item.getName().contains("Cancelled Orders")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_red)));
                } else {
                    return;
                }
            } else {
                return;
            }

        } else if (holder.getItemViewType() == 1) {
            final OrderViewHolderCompleted viewHolder = (OrderViewHolderCompleted) holder;
            // Shows the quantity plus one, so a quantity of 0 displays as 1.
            viewHolder.txtPackageNumber.setText(String.valueOf(item.getQuantity() + 1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_green)));
            }
            viewHolder.txtOrderNumber.setText(item.getDetail().getOrderId());
            // Server times are parsed as yyyy-MM-dd HH:mm:ss and shown as 12-hour time before the
            // date. For example, a time of 14:05:00 becomes 02:05 PM, followed by the date as
            // MM/dd/yyyy.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat formatter1 = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());
            viewHolder.txtZip.setText(item.getDetail().getZipCode());
            // Completed rows show when treatment was completed. If that text is null or does not
            // parse, the error is logged and the date view is left as it was.
            try {
                Date date = formatter.parse(item.getDetail().getTreatmentTimeCompleted());
                viewHolder.txtOrderDate.setText(formatter1.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == 2) {
            final OrderViewHolderInProgress viewHolder = (OrderViewHolderInProgress) holder;
            viewHolder.txtPackageNumber.setText(String.valueOf(item.getQuantity() + 1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_orange)));
            }
            viewHolder.txtOrderNumber.setText(item.getDetail().getOrderId());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat formatter1 = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());

            viewHolder.txtZip.setText(item.getDetail().getZipCode());
            try {
                // In-progress rows show the time the order was placed instead of the completion
                // time.
                Date date = formatter.parse(item.getDetail().getOrderPlacedDatetime());
                viewHolder.txtOrderDate.setText(formatter1.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.getItemViewType() == 3) {
            // Cancelled rows, like in-progress ones, take their date from the time the order was
            // placed.
            final OrderViewHolderCancelled viewHolder = (OrderViewHolderCancelled) holder;
            viewHolder.txtPackageNumber.setText(String.valueOf(item.getQuantity() + 1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_orange)));
            }
            viewHolder.txtOrderNumber.setText(item.getDetail().getOrderId());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat formatter1 = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());

            viewHolder.txtZip.setText(item.getDetail().getZipCode());
            try {
                Date date = formatter.parse(item.getDetail().getOrderPlacedDatetime());
                viewHolder.txtOrderDate.setText(formatter1.format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are told apart by isSelected being false, not by their label. Selected items are
        // matched on their label ignoring case, and any unknown label falls back to the completed
        // row type 1.
        SelectedItem item = items.get(position);
        if (!item.isSelected()) {
            return 0;
        } else {
            if (item.getLabel().equalsIgnoreCase("Completed Orders")) {
                return 1;
            } else if (item.getLabel().equalsIgnoreCase("In Progress Orders")) {
                return 2;
            } else if (item.getLabel().equalsIgnoreCase("Cancelled Orders")) {
                return 3;
            } else {
                return 1;
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself. Each type
        // gets its own layout and holder class, and any other type is drawn as a completed row.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_section, parent, false);
            return new SectionViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_completed, parent, false);
            return new OrderViewHolderCompleted(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_in_progress, parent, false);
            return new OrderViewHolderInProgress(v);
        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_cancelled, parent, false);
            return new OrderViewHolderCancelled(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_completed, parent, false);
            return new OrderViewHolderCompleted(v);
        }

    }

    /**
     * Header holder; it binds its title view and hands the row to TypefaceManager's bold face.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        @BindView(R.id.txtSectionTitle)
        TextView txtSectionTitle;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);

            // The inflated row root must be a ViewGroup for this cast to succeed; headers use the
            // bold face, while order rows use the regular one.
            TypefaceManager.createBold(context).applyToTextViews((ViewGroup) itemView);
        }
    }

    /**
     * Holder for completed orders. ButterKnife fills the annotated fields when bind runs in the
     * constructor, so they are null until then.
     */
    public class OrderViewHolderCompleted extends RecyclerView.ViewHolder {
        public final View itemView;

        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;

        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;

        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;

        @BindView(R.id.txtZip)
        TextView txtZip;


        @BindView(R.id.btnViewOrder)
        Button btnViewOrder;

        public OrderViewHolderCompleted(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);

            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);
            // A tap anywhere on the row opens the order detail screen. btnViewOrder is not
            // clickable, so a tap on it reaches the row too. The item is looked up when the tap
            // happens, not when the holder is built.
            btnViewOrder.setClickable(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardActivity.switchFragment(context, PatientOrderHistoryDetailFragment.newInstance(items.get(getAdapterPosition()).getDetail().getOrderId()), true);
                }
            });
        }

    }

    /**
     * Same structure as the completed holder, bound to the in-progress layout; a tap opens the
     * detail screen for the item at the row's current position.
     */
    public class OrderViewHolderInProgress extends RecyclerView.ViewHolder {
        public final View itemView;

        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;

        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;

        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;


        @BindView(R.id.txtZip)
        TextView txtZip;

        @BindView(R.id.btnViewOrder)
        Button btnViewOrder;

        public OrderViewHolderInProgress(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);

            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);
            btnViewOrder.setClickable(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DashboardActivity.switchFragment(context, PatientOrderHistoryDetailFragment.newInstance(items.get(getAdapterPosition()).getDetail().getOrderId()), true);
                }
            });
        }

    }

    /**
     * The cancelled holder binds the same five views but sets no click listener and leaves
     * btnViewOrder as inflated.
     */
    public class OrderViewHolderCancelled extends RecyclerView.ViewHolder {
        public final View itemView;

        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;

        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;

        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;


        @BindView(R.id.txtZip)
        TextView txtZip;

        @BindView(R.id.btnViewOrder)
        Button btnViewOrder;

        public OrderViewHolderCancelled(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);

            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);
        }

    }

}
