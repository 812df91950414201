/*
 * Runs the nurse dashboard screen: a pull-to-refresh list of orders grouped into sections, an
 * on/off duty switch and a history button. UI actions call a DashboardActions presenter with the
 * shared ApiClient and the stored user id. @Subscribe handlers take result events on the main
 * thread while the fragment is registered, between onStart and onStop. A successful load rebuilds
 * the shared orders list and redraws the adapter; the accept and status results show a message and
 * then reload the list or reset the switch. onCreate sets up the client and the bus, and the
 * fragment lifecycle runs it before onCreateView sends the first requests.
 */
package com.qualavan.NurseModule.NurseDashboard.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.NurseDashboard.actions.DashboardActions;
import com.qualavan.NurseModule.OrderHistoryDetail.view.CommonOrderHistoryFragment;
import com.qualavan.NurseModule.api.status.CartItemSummary;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.acceptorder.NurseUpdateResult;
import com.qualavan.api.nurse.acceptorder.NurseUpdateStatus;
import com.qualavan.idfetch.FetchPayload;
import com.qualavan.idfetch.FetchResult;
import com.qualavan.model.Order;
import com.qualavan.nurse.status.ResultMessage;
import com.qualavan.request.checkin.FailureResult;
import com.qualavan.request.checkin.SuccessResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class NurseDashboardFragment extends BaseFragmentActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lltOrderDetailMain)
    LinearLayout lltOrderDetailMain;
    @BindView(R.id.btnHistory)
    Button btnHistory;
    @BindView(R.id.switchNurseStatus)
    SwitchCompat switchNurseStatus;

    EventBus eventBus;

    DashboardActions presenter = new DashboardActions();

    ApiClient session;

    /**
     * This list object is handed to the adapter and is only cleared and refilled in place, never
     * replaced, so the adapter always reads the current entries.
     */
    ArrayList<CartItemSummary> orders = new ArrayList<>();
    NurseDashboardAdapter adapter;
    
    public static NurseDashboardFragment newInstance() {
        NurseDashboardFragment f = new NurseDashboardFragment();

        Bundle b = new Bundle();
        f.setArguments(b);

        return f;
    }

    private void loadOrders() {
        try {
            if (isNetworkAvailable()) {
                // The dialog goes up before the request; the result handlers call hideProgress,
                // which closes both it and the refresh spinner.
                showProgress();

                presenter.loadDashboard(session, PrefsHelper.getUserInfo(getContext()).getUserId());
            } else {
                // Without a network connection nothing is requested, so hideProgress must run here
                // to stop a spinner that pull-to-refresh may have started.
                hideProgress();
                showSnackbar(getResources().getString(R.string.network_error));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_nurse_dashboard, container, false);
        ButterKnife.bind(this, rootView);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup)rootView);

        // The adapter is built on the fragment's own list before any load starts, because the
        // success handler calls notifyDataSetChanged on it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NurseDashboardAdapter(getActivity(), this, orders);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                loadOrders();
            }
        });

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NurseDashboardActivity.showFragment(getContext(), CommonOrderHistoryFragment.newInstance(), true);
            }
        });

        switchNurseStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked from code also fires this listener. Only a change made while the user
                // presses the switch sends an update, with checked sent as 1 and unchecked as 2.
                if(switchNurseStatus.isPressed()) {
                    presenter.updateNurseStatus(session, PrefsHelper.getUserInfo(getContext()).getUserId(), isChecked ? 1 : 2);
                }
            }
        });

        // The switch is synced from the server only when the network is up; otherwise it is left
        // as it is.
        if(isNetworkAvailable()) {
            presenter.fetchNurseStatus(session, PrefsHelper.getUserInfo(getContext()).getUserId());
        }

        loadOrders();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
    }

    ProgressDialog progressDialog;
    public void showProgress() { 
        // One dialog is created on first use and reused for every request, so repeated calls do
        // not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }

        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));

        progressDialog.show();
        // A cancelable dialog can be closed with back; the request keeps running and its handler
        // still calls hideProgress later.
        progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        if(getActivity().isFinishing()) return;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Both indicators are cleared here, so one call ends whichever one the load was started
        // with.
        if(swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public void showAcceptOrderDialog(final String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setTitle("Accept NurseOrder");

        builder.setMessage("Are you sure you want to accept the order?");
        builder.setCancelable(true);
        builder.setPositiveButton("Accept",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        showProgress();
                        // The captured orderId and the stored user id go to the presenter. The
                        // confirmation closes at once, and the progress dialog stays up until a
                        // result handler hides it.
                        presenter.acceptOrder(session, orderId, PrefsHelper.getUserInfo(getContext()).getUserId());
                        dialog.cancel();
                    }
                });
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {

                        dialog.cancel();
                    }
                });

        builder.create().show();
    }

    public void showSnackbar(String message) {
        try {
            // Any exception in this block is swallowed, so a failed snackbar shows nothing instead
            // of crashing the screen.
            View focusedView = getActivity().getCurrentFocus();
            /*
             * If no view is focused, an NPE will be thrown
             */
            if (focusedView != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager
                        .hideSoftInputFromWindow(focusedView.getWindowToken(),
                                0);
            }
            Snackbar.make(lltOrderDetailMain, message, Snackbar.LENGTH_SHORT).show();
        } catch(Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)){
                eventBus.register(this);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the registration in onStart, so events posted while the
        // screen is stopped are not delivered to this fragment.
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Lists the orders in their sections: new, in progress, cancelled. A section without orders
     * gets no header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersLoaded(SuccessResult event) {
        hideProgress();
        // The list is cleared and rebuilt in a fixed section order. For example, 2 new, 0
        // in-progress and 1 cancelled order give 5 entries: the New header, 2 rows, the Cancelled
        // header and 1 row.
        orders.clear();
        addSection("New Orders", event.getData().getNewOrders());
        addSection("In Progress Orders", event.getData().getInProgressOrders());
        addSection("Cancelled Orders", event.getData().getCancelledOrders());
        adapter.notifyDataSetChanged();
    }

    private void addSection(String title, List<Order> sectionOrders) {
        if (sectionOrders == null || sectionOrders.isEmpty()) {
            return;
        }
        // The title goes into each entry twice, and the adapter matches these exact titles, so
        // renaming one here needs the same change there. The header is built with false and index
        // 0, and each order with true and its index within the section.
        orders.add(new CartItemSummary(title, title, 0, null, false));
        for (int i = 0; i < sectionOrders.size(); i++) {
            orders.add(new CartItemSummary(title, title, i, sectionOrders.get(i), true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersFailed(FailureResult event) {
        hideProgress();
        showSnackbar(message(event.getErrorMessage()));
    }

    // The stored availability: "1" on duty, "2" off duty.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusLoaded(FetchPayload event) {
        // setChecked fires the change listener here, but the isPressed guard keeps it from sending
        // the value back to the server.
        switchNurseStatus.setChecked("1".equals(event.getPayload().getAvailability()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusFailed(FetchResult event) {
        showSnackbar(message(event.getMessage()));
    }

    // The switch goes back to what it showed before the refused tap.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusRefused(ResultMessage event) {
        // Flipping the current state restores the earlier one, because the refused tap changed it
        // exactly once. No request is sent, since the switch is not being pressed.
        switchNurseStatus.setChecked(!switchNurseStatus.isChecked());
        showSnackbar(message(event.getMessage()));
    }

    // The accepted order moves to the in-progress section.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderAccepted(NurseUpdateResult event) {
        hideProgress();
        showSnackbar(event.getNurse().getMessage());
        // The lists are fetched again rather than the row being moved locally, so the progress
        // dialog reappears after the message.
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefused(NurseUpdateStatus event) {
        hideProgress();
        showSnackbar(message(event.getMessage()));
    }

    // A reply without a message means the request never got an answer.
    private String message(String message) {
        return message != null ? message : getString(R.string.network_error);
    }

    @Override
    public void onResume() {
        // After the base resume, the host is cast to NurseDashboardActivity, so any other host
        // activity makes this throw ClassCastException.
        super.onResume();

        ((NurseDashboardActivity)getActivity()).updateActionButtons(false, false);
    }
}
