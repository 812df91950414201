/*
 * Lists the patient's orders grouped by status. onCreate takes the API client and the event bus.
 * onCreateView binds the views, wires the back button and sends the history request behind a
 * progress dialog. The fragment is registered on the bus from onStart to onStop, and the reply
 * arrives in one of two handlers. A DetailPayload is split into sections and given to a new
 * adapter; a DetailResult shows its message in a snackbar. onResume hides the dashboard's action
 * icons each time the list returns to the front.
 */
package com.qualavan.PatientModule.OrderHistoryDetail.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.OrderHistoryDetail.presenter.OrderHistoryInteractor;
import com.qualavan.PatientModule.response.SelectedItem;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.detailsubmit.DetailPayload;
import com.qualavan.detailsubmit.DetailResult;
import com.qualavan.model.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The patient order-history list (opened from the dashboard drawer): the
 * patient's orders in an OrdersHistoryAdapter, whose rows open PatientOrderHistoryDetailFragment.
 */
public class PatientOrderHistoryFragment extends BaseFragmentActivity {

    @BindView(R.id.lltOrderHistoryMain)
    LinearLayout lltOrderHistoryMain;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.txtNoData)
    TextView txtNoData;

    /**
     * Bus that delivers the request's reply; it is set in onCreate, which runs before onCreateView
     * sends the request.
     */
    EventBus eventBus;
    ProgressDialog progressDialog;

    /**
     * The interactor keeps no state, so one instance serves every request of this fragment.
     */
    OrderHistoryInteractor presenter = new OrderHistoryInteractor();

    /**
     * Replaced by a new adapter each time showOrders runs.
     */
    OrdersHistoryAdapter adapter;

    ApiClient apiManager;

    /**
     * Public no-argument constructor, which the system needs to recreate the fragment.
     */
    public PatientOrderHistoryFragment() {

    }

    public static PatientOrderHistoryFragment newInstance() {
        PatientOrderHistoryFragment fragment = new PatientOrderHistoryFragment();
        Bundle args = new Bundle();
        // The bundle stays empty; the list depends on the stored user, not on arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.content_patient_order_history, container, false);
        ButterKnife.bind(this, v);
        // Applies the regular typeface to the text views under the inflated root; the cast
        // requires the layout root to be a ViewGroup.
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) v);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The default LinearLayoutManager lays the rows out in a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The request goes out each time onCreateView runs, so a recreated view reloads the list.
        loadOrders();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiManager = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
    }

    private void loadOrders() {
        try {
            // Without a network no request is sent; hideProgress closes any dialog still open from
            // an earlier load, and the snackbar explains why.
            if (isNetworkAvailable()) {
                showProgress();
                // The stored login's user id selects whose history is fetched; the reply reaches
                // onDetailPayload or onDetailResult.
                presenter.fetchOrderHistory(apiManager, PrefsHelper.getUserInfo(getContext()).getUserId());
            } else {
                hideProgress();
                showMessage(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the rows, or the no-data text when there are none.
     */
    public void showOrders(ArrayList<SelectedItem> orders) {
        adapter = new OrdersHistoryAdapter(getActivity(), orders);
        recyclerView.setAdapter(adapter);
        // With no rows the recycler is hidden and the no-data text is shown. For example, if no
        // order has status 0 to 3, no section is added and the size is 0.
        recyclerView.setVisibility(orders.size() > 0 ? View.VISIBLE : View.GONE);
        txtNoData.setVisibility(orders.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The orders go under their section headers: in progress (new or accepted), completed,
     * cancelled. A section without orders is left out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailPayload(DetailPayload event) {
        hideProgress();
        ArrayList<SelectedItem> orders = new ArrayList<>();
        // The data list is scanned once per section. For statuses 1, 2, 0 in that order, the
        // result is the In Progress header, rows 0 and 1 (statuses 1 and 0), the Completed header,
        // then row 0 (status 2). Orders with any other status appear in no section.
        addSection(orders, "In Progress Orders", event.getPayload().getData(), "0", "1");
        addSection(orders, "Completed Orders", event.getPayload().getData(), "2");
        addSection(orders, "Cancelled Orders", event.getPayload().getData(), "3");
        showOrders(orders);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailResult(DetailResult event) {
        hideProgress();
        showMessage(event.getMessage());
    }

    /**
     * A header named title, then one row per order whose status is one of statuses, numbered
     * from 0 within the section.
     */
    private void addSection(ArrayList<SelectedItem> items, String title, List<Order> orders, String... statuses) {
        // The counter numbers the rows of this section. While it is 0, no header has been added
        // yet, so the header goes in just before the first match and an empty section gets none.
        int quantity = 0;
        for (Order order : orders) {
            // Matching uses String equality, so a status must be exactly "0", "1" and so on; a
            // null status matches nothing.
            if (Arrays.asList(statuses).contains(order.getStatus())) {
                if (quantity == 0) {
                    // The header item has a null order and false as its last argument; rows carry
                    // the order and true.
                    items.add(new SelectedItem(title, null, 0, null, false));
                }
                items.add(new SelectedItem(title, title, quantity++, order, true));
            }
        }
    }

    public void showProgress() {
        // The dialog is created once and then reused by later loads.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // The dialog is cancelable, so the user can close it; a later reply's hideProgress then
        // finds it not showing and does nothing.
        progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        try {
            AppUtils.hideKeyboard(getActivity());
            // Any failure while showing the snackbar is ignored, so a message cannot crash the
            // screen.
            Snackbar.make(lltOrderHistoryMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception exp) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registering here and unregistering in onStop limits delivery to the time the
            // fragment is started.
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        // The cast in the next statement requires the host activity to be a DashboardActivity.
        super.onResume();
        ((DashboardActivity) getActivity()).setActionIconsVisible(false);
    }
}
