/*
 * Shows the order list one row per entry, with a running number, the order id, the zip code and
 * the time the order was placed. The fragment creates a fresh adapter for each result list. Each
 * row's holder binds its views in its constructor, and taps on the row or its button all go to one
 * click path. That path opens either the patient list or the single-patient detail on the
 * dashboard.
 */
package com.qualavan.DoctorModule.OrderHistoryDetail.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
import com.qualavan.DoctorModule.PatientHistory.view.PatientListFragment;
import com.qualavan.PatientModule.response.SelectedItem;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class CommonOrdersHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  Context context;
  private ArrayList<SelectedItem> orders;

  CommonOrderHistoryFragment fragment;


  public CommonOrdersHistoryAdapter(Context context, CommonOrderHistoryFragment fragment, ArrayList<SelectedItem> orders) {
    this.context = context;
    this.fragment = fragment;
    this.orders = orders;
  }

  /**
   * Returning the position makes every row its own view type, so a holder is only reused for the
   * same position. The call to super does not affect the result.
   */
  @Override
  public int getItemViewType(int position) {
    super.getItemViewType(position);
    return position;
  }

  /**
   * viewType is ignored, so every row gets the same order layout and holder.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    View view;
    view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_order_detail_common, parent, false);
    viewHolder = new OrderViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SelectedItem item = orders.get(position);
    OrderViewHolder orderHolder = (OrderViewHolder) holder;
    // Numbering starts at 1, so position 0 shows "1".
    orderHolder.txtPackageNumber.setText("" + (position + 1));
    orderHolder.txtOrderNumber.setText(item.getDetail().getOrderId());
    // Converts the stored "yyyy-MM-dd HH:mm:ss" placement time to 12-hour time followed by the
    // date. In an English locale, a time of 14:05:00 shows as "02:05 PM" followed by
    // month/day/year. If parsing fails, the exception is logged and the date field keeps its
    // previous text.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a MM/dd/yyyy", Locale.getDefault());
    orderHolder.txtZip.setText(item.getDetail().getZipCode());
    try {
      orderHolder.txtOrderDate.setText(sdf1.format(sdf.parse(item.getDetail().getOrderPlacedDatetime())));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    return orders.size();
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

    @BindView(R.id.txtOrderDate)
    TextView txtOrderDate;

    @BindView(R.id.txtZip)
    TextView txtZip;


    @BindView(R.id.btnViewOrder)
    Button btnViewOrder;


    public final View rootView;


    public OrderViewHolder(View view) {
      super(view);
      rootView = view;
      ButterKnife.bind(this, this.rootView);
      TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) rootView);
      // getAdapterPosition is read at click time, so a tap opens the order the row shows at that
      // moment. An order with more than one patient opens the patient list. Otherwise the detail
      // screen opens with the first patient's id, which requires at least one patient.
      this.rootView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Orders with several patients open the patient list, single-patient orders open the detail
          if (orders.get(getAdapterPosition()).getDetail().getPatients().size() > 1) {
            DoctorDashboardActivity.replaceFragment(context, PatientListFragment.newInstance(orders.get(getAdapterPosition()).getDetail(), "FROM_HISTORY"), true);
          } else {
            DoctorDashboardActivity.replaceFragment(context, CommonOrderHistoryDetailFragment.newInstance(orders.get(getAdapterPosition()).getDetail().getOrderId(), orders.get(getAdapterPosition()).getDetail().getPatients().get(0).getPatientId()), true);
          }
        }
      });

      btnViewOrder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The button forwards to the row's listener, so both go through the same navigation
          // path.
          rootView.performClick();
        }
      });
    }
  }

}
