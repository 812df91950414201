/*
 * Shows the doctor's orders as one flat list in which header rows and order rows follow each other
 * section by section. Each CartItemSummary is either a header or an item carrying an Order.
 * getItemViewType maps it to a number from 0 to 3, onCreateViewHolder inflates the layout for that
 * number, and onBindViewHolder fills the holder from the item at the same position. The list is
 * the fragment's own ArrayList, held by reference, so the fragment changes its contents and then
 * notifies the adapter. Order rows navigate through static DoctorDashboardActivity calls, and
 * new-order rows call back into the fragment to confirm acceptance.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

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

import com.qualavan.DoctorModule.OrderDetailedInfo.view.PatientOrderHistoryDetailFragment;
import com.qualavan.DoctorModule.PatientHistory.view.PatientListFragment;
import com.qualavan.NurseModule.api.status.CartItemSummary;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.TypefaceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class DoctorDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for colours and typefaces, and passed to DoctorDashboardActivity.replaceFragment when a
     * row is tapped.
     */
    Context context;
    /**
     * Receives accept-button taps through showAcceptDialog.
     */
    DoctorDashboardFragment fragment;
    /**
     * Same instance as the fragment's orders list, assigned without a copy. The fragment clears
     * and refills it, and this adapter shows the new contents after notifyDataSetChanged.
     */
    private ArrayList<CartItemSummary> items;

    public DoctorDashboardAdapter(Context context, DoctorDashboardFragment fragment, ArrayList<CartItemSummary> items) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The item is fetched before the type check. Header items carry a null order, so only the
        // order branches call getOrder.
        CartItemSummary cartItemSummary = this.items.get(i);
        if (viewHolder.getItemViewType() == 0) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
            sectionViewHolder.txtSectionTitle.setText(cartItemSummary.getName());
            // Matching uses contains on the display name, so any header whose name includes one of
            // the three phrases gets that tint. A header with any other name gets its title text
            // but no tint call.
            if (cartItemSummary.getName().contains("New Orders")) {
                // setBackgroundTintList exists only from Lollipop on; on older devices the header
                // is shown untinted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    sectionViewHolder.txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.blue)));
                    return;
                }
                return;
            } else if (cartItemSummary.getName().contains("In Progress Orders")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    sectionViewHolder.txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.dark_orange)));
                    return;
                }
                return;
            } else if (!cartItemSummary.getName().contains("Cancelled Orders")) {
                return;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    sectionViewHolder.txtSectionTitle.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.dark_red)));
                    return;
                }
                return;
            }
        } else if (viewHolder.getItemViewType() == 1) {
            OrderViewHolderNew orderViewHolderNew = (OrderViewHolderNew) viewHolder;
            // Shows the stored quantity plus one, so a stored 0 reads 1 and a stored 2 reads 3.
            orderViewHolderNew.txtPackageNumber.setText(String.valueOf(cartItemSummary.getQuantity() + 1));
            // The order-number badge is green for new orders; in-progress and cancelled rows use
            // orange.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                orderViewHolderNew.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.dark_green)));
            }
            orderViewHolderNew.txtOrderNumber.setText(cartItemSummary.getOrder().getOrderId());
            // Server times are parsed with the first pattern and shown with the second. A stored
            // time part of 14:05:00 becomes 02:05 PM, followed by month/day/year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());
            orderViewHolderNew.txtZip.setText(cartItemSummary.getOrder().getZipCode());
            try {
                // An order type of 1 shows "Now" in green instead of the scheduled time. Any other
                // value formats the required date-time and uses white.
                orderViewHolderNew.txtOrderDate.setText(cartItemSummary.getOrder().getOrderType().intValue() == 1 ? "Now" : dateTimeFormat.format(dateFormat.parse(cartItemSummary.getOrder().getOrderRequiredDatetime())));
                orderViewHolderNew.txtOrderDate.setTextColor(cartItemSummary.getOrder().getOrderType().intValue() == 1 ? ContextCompat.getColor(this.context, R.color.dark_green) : ContextCompat.getColor(this.context, R.color.colorWhite));
                // The waiting time comes from AppUtils.timeSince, given the placed time and the
                // order's server time. It sits after the date parse in the same try block, so a
                // parse failure also skips the date colour and the waiting time for this bind.
                orderViewHolderNew.txtTimeWaited.setText(AppUtils.timeSince(cartItemSummary.getOrder().getOrderPlacedDatetime(), cartItemSummary.getOrder().getServerTime()));
                orderViewHolderNew.txtTimeWaited.setTextColor(ContextCompat.getColor(this.context, R.color.dark_green));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Kept apart from the date block, so either block can fail without skipping the
                // other. On failure the view keeps whatever text it held before.
                orderViewHolderNew.txtPatientCount.setText(String.valueOf(cartItemSummary.getOrder().getPatients().size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewHolder.getItemViewType() == 2) {
            OrderViewHolderInProgress orderViewHolderInProgress = (OrderViewHolderInProgress) viewHolder;
            orderViewHolderInProgress.txtPackageNumber.setText(String.valueOf(cartItemSummary.getQuantity() + 1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                orderViewHolderInProgress.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.dark_orange)));
            }
            orderViewHolderInProgress.txtOrderNumber.setText(cartItemSummary.getOrder().getOrderId());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());
            orderViewHolderInProgress.txtZip.setText(cartItemSummary.getOrder().getZipCode());
            // The in-progress layout reuses the view-order button, labelled "In Progress". Its tap
            // is forwarded to the row's own click listener.
            orderViewHolderInProgress.btnViewOrder.setText("In Progress");
            try {
                orderViewHolderInProgress.txtPatientCount.setText(String.valueOf(cartItemSummary.getOrder().getPatients().size()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Shows the required date-time as new-order rows do, but always as a date, with no
                // "Now" case and no colour change.
                orderViewHolderInProgress.txtOrderDate.setText(dateTimeFormat.format(dateFormat.parse(cartItemSummary.getOrder().getOrderRequiredDatetime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewHolder.getItemViewType() == 3) {
            OrderViewHolderCancelled orderViewHolderCancelled = (OrderViewHolderCancelled) viewHolder;
            orderViewHolderCancelled.txtPackageNumber.setText(String.valueOf(cartItemSummary.getQuantity() + 1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                orderViewHolderCancelled.txtOrderNumber.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.dark_orange)));
            }
            orderViewHolderCancelled.txtOrderNumber.setText(cartItemSummary.getOrder().getOrderId());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());
            orderViewHolderCancelled.txtZip.setText(cartItemSummary.getOrder().getZipCode());
            try {
                // Cancelled rows show when the order was placed rather than when it was required.
                // They have no patient count or waiting time.
                orderViewHolderCancelled.txtOrderDate.setText(dateTimeFormat.format(dateFormat.parse(cartItemSummary.getOrder().getOrderPlacedDatetime())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 0 = section header, 1 = new order, 2 = order in progress, 3 = cancelled order
    @Override
    public int getItemViewType(int i) {
        // The fragment builds lists such as header, order, order, header, order. With new orders
        // first and in-progress orders second, that list yields the types 0, 1, 1, 0, 2.
        CartItemSummary cartItemSummary = this.items.get(i);
        // Items not flagged as order rows are headers. For order items, the section field carries the
        // section name, compared ignoring case. Any unrecognised name falls back to type 1, a new
        // order.
        if (!cartItemSummary.isOrderRow()) {
            return 0;
        }
        if (cartItemSummary.getSection().equalsIgnoreCase("New Orders")) {
            return 1;
        }
        if (cartItemSummary.getSection().equalsIgnoreCase("In Progress Orders")) {
            return 2;
        }
        return cartItemSummary.getSection().equalsIgnoreCase("Cancelled Orders") ? 3 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // The type number decides both the layout and the holder class. onBindViewHolder casts by
        // the same numbers, so the two methods must stay in step.
        if (i == 0) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params while leaving RecyclerView to attach the view itself.
            return new SectionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detail_section, viewGroup, false));
        }
        if (i == 1) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detail_new_doctor, viewGroup, false);
            return new OrderViewHolderNew(inflate);
        } else if (i == 2) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detail_in_progress_doctor, viewGroup, false);
            return new OrderViewHolderInProgress(inflate);
        } else if (i != 3) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detail_completed, viewGroup, false);
            return new OrderViewHolderNew(inflate);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detail_cancelled, viewGroup, false);
            return new OrderViewHolderCancelled(inflate);
        }
    }

    /**
     * Holds the views of a cancelled-order row. It sets no click listeners, so tapping a cancelled
     * row does nothing.
     */
    public class OrderViewHolderCancelled extends RecyclerView.ViewHolder {
        @BindView(R.id.btnViewOrder)
        Button btnViewOrder;
        public final View rootView;
        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;
        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;
        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;
        @BindView(R.id.txtZip)
        TextView txtZip;

        public OrderViewHolderCancelled(View view) {
            super(view);
            this.rootView = view;
            // ButterKnife.bind looks up the matching _ViewBinding class and fills the annotated
            // fields from the root view. This must happen before any field is used.
            ButterKnife.bind(this, this.rootView);
            // Applies the regular typeface to the text views under the row root. The cast requires
            // each row layout to have a ViewGroup at its root.
            TypefaceManager.createRegular(DoctorDashboardAdapter.this.context).applyToTextViews((ViewGroup) view);
        }
    }

    /**
     * Holds an in-progress row. Both the row and its button open the order's patients.
     */
    public class OrderViewHolderInProgress extends RecyclerView.ViewHolder {
        @BindView(R.id.btnViewOrder)
        Button btnViewOrder;
        public final View rootView;
        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;
        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;
        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;
        @BindView(R.id.txtPatientCount)
        TextView txtPatientCount;
        @BindView(R.id.txtZip)
        TextView txtZip;

        public OrderViewHolderInProgress(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, this.rootView);
            TypefaceManager.createRegular(DoctorDashboardAdapter.this.context).applyToTextViews((ViewGroup) view);
            // Orders with several patients open the patient list, otherwise the single patient's details
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, not captured in the constructor,
                    // because a recycled holder shows different items over time. The order id goes
                    // into a static field on the activity before the fragment is replaced.
                    DoctorDashboardActivity.selectedOrderId = items.get(getAdapterPosition()).getOrder().getOrderId();
                    // With three patients, PatientListFragment opens for the whole order. With one
                    // patient, the detail fragment opens for that order id and that patient's id.
                    if (items.get(getAdapterPosition()).getOrder().getPatients().size() > 1) {
                        DoctorDashboardActivity.replaceFragment(DoctorDashboardAdapter.this.context, PatientListFragment.newInstance(items.get(getAdapterPosition()).getOrder(), "FROM_DASHBOARD"), true);
                    } else {
                        DoctorDashboardActivity.replaceFragment(DoctorDashboardAdapter.this.context, PatientOrderHistoryDetailFragment.newInstance(items.get(getAdapterPosition()).getOrder().getOrderId(), items.get(getAdapterPosition()).getOrder().getPatients().get(0).getPatientId()), true);
                    }
                }
            });
            this.btnViewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegating to the row's listener keeps the button and the row on the same
                    // navigation.
                    OrderViewHolderInProgress.this.rootView.performClick();
                }
            });
        }
    }

    public class OrderViewHolderNew extends RecyclerView.ViewHolder {
        @BindView(R.id.btnAcceptOrder)
        Button btnAcceptOrder;
        public final View rootView;
        @BindView(R.id.txtOrderDate)
        TextView txtOrderDate;
        @BindView(R.id.txtOrderNumber)
        TextView txtOrderNumber;
        @BindView(R.id.txtPackageNumber)
        TextView txtPackageNumber;
        @BindView(R.id.txtPatientCount)
        TextView txtPatientCount;
        @BindView(R.id.txtTimeWaited)
        TextView txtTimeWaited;
        @BindView(R.id.txtZip)
        TextView txtZip;

        public OrderViewHolderNew(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, this.rootView);
            TypefaceManager.createRegular(DoctorDashboardAdapter.this.context).applyToTextViews((ViewGroup) view);
            // Accept only opens the fragment's confirmation dialog with this row's order id; the
            // request is sent from that dialog.
            this.btnAcceptOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DoctorDashboardAdapter.this.fragment.showAcceptDialog(items.get(getAdapterPosition()).getOrder().getOrderId());
                }
            });
            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DoctorDashboardActivity.selectedOrderId = items.get(getAdapterPosition()).getOrder().getOrderId();
                    // The same patient-count rule as in-progress rows, written the other way
                    // round. One patient or fewer goes to the detail screen; more goes to the
                    // list.
                    if (items.get(getAdapterPosition()).getOrder().getPatients().size() <= 1) {
                        DoctorDashboardActivity.replaceFragment(DoctorDashboardAdapter.this.context, PatientOrderHistoryDetailFragment.newInstance(items.get(getAdapterPosition()).getOrder().getOrderId(), items.get(getAdapterPosition()).getOrder().getPatients().get(0).getPatientId()), true);
                    } else {
                        DoctorDashboardActivity.replaceFragment(DoctorDashboardAdapter.this.context, PatientListFragment.newInstance(items.get(getAdapterPosition()).getOrder(), "FROM_DASHBOARD"), true);
                    }
                }
            });
        }
    }

    /**
     * Header rows use the bold typeface and have no click handling.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        @BindView(R.id.txtSectionTitle)
        TextView txtSectionTitle;

        public SectionViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, this.rootView);
            TypefaceManager.createBold(DoctorDashboardAdapter.this.context).applyToTextViews((ViewGroup) view);
        }
    }
}
