/*
 * Shows the nurse dashboard as one scrolling list in which section headers and order rows are
 * mixed. getItemViewType sorts each entry into a header or one of three order kinds,
 * onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills it from the
 * entry's order data. The list is the one handed to the constructor: the dashboard fragment passes
 * its own list, refills it in place and then calls notifyDataSetChanged, so the adapter keeps no
 * copy. The holders are inner classes so that their click handlers can reach the context, the
 * fragment and the list.
 */
package com.qualavan.NurseModule.NurseDashboard.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.NurseModule.OrderDetailedInfo.view.PatientOrderHistoryDetailFragment;
import com.qualavan.NurseModule.PatientHistory.view.PatientListFragment;
import com.qualavan.NurseModule.api.status.CartItemSummary;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.TypefaceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class NurseDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    NurseDashboardFragment fragment;
    /**
     * Read by position for every count, type, bind and click. It belongs to the caller, and
     * changes show only after the caller notifies the adapter.
     */
    private ArrayList<CartItemSummary> items;

    public NurseDashboardAdapter(Context context, NurseDashboardFragment fragment, ArrayList<CartItemSummary> items) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and orders are fetched the same way; the view type already fixed for this
        // position decides which holder cast below is valid.
        CartItemSummary item = items.get(position);

        // Header titles are tested with case-sensitive contains, while getItemViewType compares
        // section labels with equalsIgnoreCase. Any change to a header text must keep these three
        // phrases in it.
        if(holder.getItemViewType() == 0) {
            ((SectionViewHolder) holder).txtSectionTitle.setText(item.getName());
            if (item.getName().contains("New Orders")) {
                // setBackgroundTintList exists only from API 21 (Lollipop), so older devices leave
                // the header untinted. Returning here simply ends the bind, since nothing follows
                // the if chain.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
                ((SectionViewHolder) holder).txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue)));
            } else if (item.getName().contains("In Progress Orders")) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
                ((SectionViewHolder) holder).txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_orange)));
            } else if (item.getName().contains("Cancelled Orders")) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
                ((SectionViewHolder) holder).txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_red)));
            }
        } else if(holder.getItemViewType() == 1) {
            OrderViewHolderNew orderViewHolder = (OrderViewHolderNew) holder;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                orderViewHolder.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_green)));
            }
            // Every order row reads from getPromo(), so order entries need a non-null order object
            // or this line throws NullPointerException.
            orderViewHolder.txtOrderNumber.setText(item.getPromo().getOrderId());
            // The stored time string is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as
            // 12-hour time with AM/PM, followed by month/day/year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());
            // The package number shown is one more than the entry's quantity: a quantity of 0
            // shows "1", and 4 shows "5".
            orderViewHolder.txtPackageNumber.setText(String.valueOf(item.getQuantity()+1));
            orderViewHolder.txtZip.setText(item.getPromo().getZipCode());
            try {
                // Order type 1 shows the word Now in green instead of a date; any other type shows
                // the reformatted required time in white. If parsing throws, the remaining lines
                // of this block are skipped, so the date and waiting-time views keep what the
                // recycled row showed before.
                orderViewHolder.txtOrderDate.setText(item.getPromo().getOrderType() == 1 ? "Now" : dateTimeFormat.format(dateFormat.parse(item.getPromo().getOrderRequiredDatetime())));
                orderViewHolder.txtOrderDate.setTextColor(item.getPromo().getOrderType() == 1 ? ContextCompat.getColor(context, R.color.dark_green) : ContextCompat.getColor(context, R.color.colorWhite));
                // AppUtils.timeSince works out the waiting time from the placed time and the
                // current time, which is first turned into a string with AppUtils.dateTimeFormat.
                orderViewHolder.txtTimeWaited.setText(AppUtils.timeSince(item.getPromo().getOrderPlacedDatetime(), AppUtils.dateTimeFormat.format(Calendar.getInstance().getTime())));
                orderViewHolder.txtTimeWaited.setTextColor(ContextCompat.getColor(context, R.color.dark_green));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(holder.getItemViewType() == 2) {
            OrderViewHolderInProgress orderViewHolder = (OrderViewHolderInProgress) holder;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                orderViewHolder.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_orange)));
            }
            orderViewHolder.txtOrderNumber.setText(item.getPromo().getOrderId());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());
            orderViewHolder.txtPackageNumber.setText(String.valueOf(item.getQuantity()+1));
            orderViewHolder.txtZip.setText(item.getPromo().getZipCode());
            // The button text is fixed for this row kind; tapping the button goes to the same
            // handler as tapping the row.
            orderViewHolder.btnViewOrder.setText("In Progress");
            try {
                orderViewHolder.txtOrderDate.setText(dateTimeFormat.format(dateFormat.parse(item.getPromo().getOrderRequiredDatetime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(holder.getItemViewType() == 3) {
            OrderViewHolderCancelled orderViewHolder = (OrderViewHolderCancelled) holder;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                orderViewHolder.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.dark_orange)));
            }
            orderViewHolder.txtOrderNumber.setText(item.getPromo().getOrderId());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());
            orderViewHolder.txtPackageNumber.setText(String.valueOf(item.getQuantity()+1));
            orderViewHolder.txtZip.setText(item.getPromo().getZipCode());
            try {
                // Cancelled rows show the cancellation time in place of the required time,
                // reformatted with the same two patterns.
                orderViewHolder.txtOrderDate.setText(dateTimeFormat.format(dateFormat.parse(item.getPromo().getCancelledDate())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 0 = section header, 1 = new order, 2 = in progress order, 3 = cancelled order
    @Override
    public int getItemViewType(int position) {
        // The base result is discarded; the type comes only from the entry below.
        super.getItemViewType(position);
        CartItemSummary item = items.get(position);
        // Items with isOrderRow() false are headers (type 0). For order rows, getSection() holds
        // the section label that picks the order layout. Any unmatched label falls back to type 1.
        if(item.isOrderRow()) {
            if (item.getSection().equalsIgnoreCase("New Orders")) {
                return 1;
            } else if (item.getSection().equalsIgnoreCase("In Progress Orders")) {
                return 2;
            } else if (item.getSection().equalsIgnoreCase("Cancelled Orders")) {
                return 3;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one layout and one holder class. This mapping must match
        // getItemViewType and the casts in onBindViewHolder, or binding throws ClassCastException.
        if (viewType == 0) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_section, parent, false);
            return new SectionViewHolder(layout);
        } else if (viewType == 1) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_new, parent, false);
            return new OrderViewHolderNew(layout);
        } else if (viewType == 2) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_in_progress_nurse, parent, false);
            return new OrderViewHolderInProgress(layout);
        } else if (viewType == 3) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_cancelled, parent, false);
            return new OrderViewHolderCancelled(layout);
        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_completed, parent, false);
            return new OrderViewHolderNew(layout);
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSectionTitle)
        TextView txtSectionTitle;
        public final View itemView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class,
            // and throws if the layout lacks one of the ids.
            ButterKnife.bind(this, this.itemView);
            // The cast requires the row layout's root to be a ViewGroup; header text is set in
            // bold, while order rows use the regular face.
            TypefaceManager.createBold(context).applyToTextViews((ViewGroup)itemView);
        }
    }

    public class OrderViewHolderNew extends RecyclerView.ViewHolder {
        public final View itemView;

        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;
        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;
        @BindView(R.id.txtTimeWaited)
        TextView txtTimeWaited;
        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;
        @BindView(R.id.txtZip)
        TextView txtZip;
        @BindView(R.id.btnAcceptOrder)
        Button btnAcceptOrder;

        public OrderViewHolderNew(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup)itemView);

            // The order id is looked up at click time through getAdapterPosition rather than
            // captured at bind time, so it follows the row's current place after the list is
            // rebuilt. The fragment asks for confirmation before accepting.
            btnAcceptOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showAcceptOrderDialog(items.get(getAdapterPosition()).getPromo().getOrderId());
                }
            });
        }
    }

    public class OrderViewHolderInProgress extends RecyclerView.ViewHolder {
        public final View itemView;

        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;
        @BindView(R.id.txtOrderNumber) TextView txtOrderNumber;
        @BindView(R.id.txtOrderDate) TextView txtOrderDate;
        @BindView(R.id.txtZip) TextView txtZip;
        @BindView(R.id.btnViewOrder) Button btnViewOrder;

        public OrderViewHolderInProgress(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup)itemView);

            // Tapping the row stores the order id in the activity's static orderId. It then opens
            // a patient list when the order has more than one patient, and otherwise opens the
            // detail view for the first patient. For example, two patients open the list and one
            // patient opens that patient's detail, so at least one patient is expected.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NurseDashboardActivity.orderId = items.get(getAdapterPosition()).getPromo().getOrderId();
                    NurseDashboardActivity.showFragment(context, items.get(getAdapterPosition()).getPromo().getPatients().size() > 1 ? PatientListFragment.newInstance(items.get(getAdapterPosition()).getPromo(), "FROM_DASHBOARD") : PatientOrderHistoryDetailFragment.newInstance(items.get(getAdapterPosition()).getPromo().getOrderId(), items.get(getAdapterPosition()).getPromo().getPatients().get(0).getPatientId()), true);
                }
            });

            btnViewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwarding to the row's click handler makes the button and the row open the
                    // same screen.
                    itemView.performClick();
                }
            });

        }
    }

    public class OrderViewHolderCancelled extends RecyclerView.ViewHolder {
        public final View itemView;

        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;
        @BindView(R.id.txtOrderNumber) TextView txtOrderNumber;
        @BindView(R.id.txtOrderDate) TextView txtOrderDate;
        @BindView(R.id.txtZip) TextView txtZip;
        @BindView(R.id.btnViewOrder)
        Button btnViewOrder;

        public OrderViewHolderCancelled(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, this.itemView);
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup)itemView);
        }
    }
}
