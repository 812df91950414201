/*
 * Runs the doctor's dashboard screen. It loads the doctor's orders into a sectioned list, shows
 * and changes the doctor's availability switch, and confirms order acceptance. Requests go through
 * DashboardActions with the ApiClient instance and the stored user id. Replies come back as
 * EventBus events, handled on the main thread by event type while the fragment is registered
 * between onStart and onStop. The orders list is owned here and shared by reference with
 * DoctorDashboardAdapter, so each reload clears and refills it in place.
 */
package com.qualavan.DoctorModule.DoctorDashboard.view;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.qualavan.DoctorModule.DoctorDashboard.actions.DashboardActions;
import com.qualavan.DoctorModule.OrderHistoryDetail.view.CommonOrderHistoryFragment;
import com.qualavan.NurseModule.api.status.CartItemSummary;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.doctor.status.DoctorUpdateResult;
import com.qualavan.api.doctor.status.DoctorUpdateStatus;
import com.qualavan.api.nurse.acceptorder.NurseUpdateResult;
import com.qualavan.api.nurse.acceptorder.NurseUpdateStatus;
import com.qualavan.idfetch.FetchPayload;
import com.qualavan.idfetch.FetchResult;
import com.qualavan.model.Order;
import com.qualavan.request.checkin.FailureResult;
import com.qualavan.request.checkin.SuccessResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DoctorDashboardFragment extends BaseFragmentActivity {
    /**
     * The bus from ApiClientHolder, set in onCreate. onStart registers on it and onStop
     * unregisters from it.
     */
    EventBus eventBus;
    @BindView(R.id.btnHistory)
    Button btnHistory;
    ApiClient service;
    ProgressDialog progressDialog;
    @BindView(R.id.lltOrderDetailMain)
    LinearLayout lltOrderDetailMain;
    /**
     * Sends all four requests this screen makes: load orders, load status, change status and
     * accept order.
     */
    DashboardActions presenter = new DashboardActions();
    /**
     * Handed once to the adapter in onCreateView. It must be changed in place and never
     * reassigned, or the adapter keeps showing the old list.
     */
    ArrayList<CartItemSummary> orders = new ArrayList<>();
    DoctorDashboardAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.switchDoctorStatus)
    SwitchCompat switchDoctorStatus;

    public static DoctorDashboardFragment newInstance() {
        DoctorDashboardFragment doctorDashboardFragment = new DoctorDashboardFragment();
        // Starts with an empty argument bundle; nothing reads from it in this class.
        doctorDashboardFragment.setArguments(new Bundle());
        return doctorDashboardFragment;
    }

    private void loadOrders() {
        try {
            // When offline, no request is sent. hideProgress stops a swipe spinner started by
            // onRefresh, and a snackbar reports the network error.
            if (isNetworkAvailable()) {
                showProgress();
                // The dialog goes up before the request and stays until a success or failure
                // handler calls hideProgress.
                this.presenter.loadOrders(this.service, PrefsHelper.getUserInfo(getContext()).getUserId());
                return;
            }
            hideProgress();
            showSnackbar(getResources().getString(R.string.network_error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.content_doctor_dashboard, viewGroup, false);
        // Fields must be bound before anything below touches the recycler view, the refresh
        // layout, the button or the switch.
        ButterKnife.bind(this, rootView);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) rootView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this fragment so that a new-order row's accept button can call
        // showAcceptDialog.
        this.adapter = new DoctorDashboardAdapter(getActivity(), this, this.orders);
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // The spinner stays on until hideProgress, which both orders reply handlers and
                // the offline path call.
                loadOrders();
            }
        });
        this.btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoctorDashboardActivity.replaceFragment(getContext(), CommonOrderHistoryFragment.newInstance(), true);
            }
        });
        this.switchDoctorStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only react to the user toggling the switch, not to programmatic changes
                if (switchDoctorStatus.isPressed()) {
                    // Checked sends 1 and unchecked sends 2, the same codes onStatusLoaded reads
                    // back. The setChecked calls in onStatusLoaded and onStatusRefused are not
                    // presses, so they send nothing.
                    presenter.updateDoctorStatus(service, PrefsHelper.getUserInfo(getContext()).getUserId(), isChecked ? 1 : 2);
                }
            }
        });
        // Orders are requested as soon as the view exists. The status is requested only when online,
        // with no offline message.
        loadOrders();
        if (isNetworkAvailable()) {
            this.presenter.loadDoctorStatus(this.service, PrefsHelper.getUserInfo(getContext()).getUserId());
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate runs before onCreateView, so service and eventBus are ready when onCreateView
        // sends the first requests.
        this.service = ApiClient.getInstance();
        this.eventBus = ApiClientHolder.getClient();
    }

    public void showProgress() {
        // One dialog is created on first use and reused after that.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getContext());
        }
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage(getString(R.string.please_wait));
        this.progressDialog.show();
        // Because this is set true, the user can close the dialog with back while a request is
        // still pending.
        this.progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        // Nothing is touched while the activity is finishing.
        if (!getActivity().isFinishing()) {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            // Also ends a pull-to-refresh, so one call clears both indicators.
            if (this.swipeRefresh.isRefreshing()) {
                this.swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Called by the adapter's accept button with that row's order id.
     */
    public void showAcceptDialog(final String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Accept NurseOrder");
        builder.setMessage("Are you sure you want to accept the order?");
        builder.setCancelable(true);
        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The dialog stays up until an accept reply handler calls hideProgress.
                showProgress();
                presenter.acceptOrder(service, orderId, PrefsHelper.getUserInfo(getContext()).getUserId());
                dialogInterface.cancel();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.create().show();
    }

    public void showSnackbar(String message) {
        try {
            // Hides the keyboard first so it does not cover the snackbar. Any exception is ignored.
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            // The snackbar is anchored to the main layout bound from the dashboard view.
            Snackbar.make(this.lltOrderDetailMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Lists the orders in their sections: new, in progress, cancelled. A section without orders
     * gets no header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersLoaded(SuccessResult event) {
        hideProgress();
        // Cleared in place rather than replaced, because the adapter holds this same list.
        this.orders.clear();
        // Example: two new orders, none in progress and one cancelled give five rows: header,
        // order, order, header, order.
        addSection("New Orders", event.getData().getNewOrders());
        addSection("In Progress Orders", event.getData().getInProgressOrders());
        addSection("Cancelled Orders", event.getData().getCancelledOrders());
        // A full refresh is used, since rows may have moved between sections or disappeared.
        this.adapter.notifyDataSetChanged();
    }

    private void addSection(String title, List<Order> sectionOrders) {
        if (sectionOrders.isEmpty()) {
            return;
        }
        // The header carries a null order and false in the last argument.
        this.orders.add(new CartItemSummary(title, title, 0, null, false));
        for (int i = 0; i < sectionOrders.size(); i++) {
            // Order rows differ from the header by carrying the order, its index i within the
            // section, and true in the last argument.
            this.orders.add(new CartItemSummary(title, title, i, sectionOrders.get(i), true));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersFailed(FailureResult event) {
        // hideProgress also stops a swipe refresh, so a failed pull does not leave the spinner
        // running.
        hideProgress();
        showSnackbar(message(event.getErrorMessage()));
    }

    // The stored availability: "1" available, "2" not.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusLoaded(FetchPayload event) {
        // Any value other than "1", null included, leaves the switch off. This setChecked sends no
        // update, because the listener acts only on a press.
        this.switchDoctorStatus.setChecked("1".equals(event.getPayload().getAvailability()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusFailed(FetchResult event) {
        showSnackbar(message(event.getMessage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChanged(DoctorUpdateResult event) {
        // The server's message is shown as it is, with no network-error fallback.
        showSnackbar(event.getDoctor().getMessage());
    }

    // The switch goes back to what it showed before the refused tap.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusRefused(DoctorUpdateStatus event) {
        // Flipping the current state restores the old one, because the switch already moved on the
        // tap. This setChecked is not a press, so no new request is sent.
        this.switchDoctorStatus.setChecked(!this.switchDoctorStatus.isChecked());
        showSnackbar(message(event.getMessage()));
    }

    // The accepted order moves to the doctor's in-progress section.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderAccepted(NurseUpdateResult event) {
        hideProgress();
        showSnackbar(event.getNurse().getMessage());
        // Reloads so the list matches the server after the accept.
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
    public void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                this.eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // From here until the next onStart, events posted to the bus are not delivered to this
        // fragment.
        this.eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DoctorDashboardActivity) getActivity()).onStateChanged(false, false);
    }
}
