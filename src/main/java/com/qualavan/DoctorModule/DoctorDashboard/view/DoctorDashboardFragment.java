package com.qualavan.DoctorModule.DoctorDashboard.view;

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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Dashboard screen: an order list with swipe refresh, a history button and a doctor status switch.
 * It is registered on the event bus only while started.
 */
public class DoctorDashboardFragment extends BaseFragmentActivity {
    EventBus eventBus;
    @BindView(R.id.btnHistory)
    Button btnHistory;
    ApiClient service;
    ProgressDialog progressDialog;
    @BindView(R.id.lltOrderDetailMain)
    LinearLayout lltOrderDetailMain;
    DashboardActions presenter = new DashboardActions();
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
        // An empty Bundle keeps getArguments non-null for this fragment.
        doctorDashboardFragment.setArguments(new Bundle());
        return doctorDashboardFragment;
    }

    /**
     * When online, shows progress and requests the orders. When offline, clears any spinner and
     * shows the network error. Exceptions are only logged.
     */
    private void loadOrders() {
        try {
            if (isNetworkAvailable()) {
                showProgress();
                this.presenter.launchRecordView(this.service, PrefsHelper.getUserInfo(getContext()).getUserId());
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
        View inflate = layoutInflater.inflate(R.layout.content_doctor_dashboard, viewGroup, false);
        ButterKnife.bind(this, inflate);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) inflate);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new DoctorDashboardAdapter(getActivity(), this, this.orders);
        this.recyclerView.setAdapter(this.adapter);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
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
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Only react to the user toggling the switch, not to programmatic changes
                if (switchDoctorStatus.isPressed()) {
                    // A checked switch sends status 1; unchecked sends 2.
                    presenter.launchRecordViewAt(service, PrefsHelper.getUserInfo(getContext()).getUserId(), z ? 1 : 2);
                }
            }
        });
        // Orders are requested as soon as the view exists. History is requested only when online,
        // with no offline message.
        loadOrders();
        if (isNetworkAvailable()) {
            this.presenter.launchHistoryView(this.service, PrefsHelper.getUserInfo(getContext()).getUserId());
        }
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.service = ApiClient.getInstance();
        this.eventBus = ApiClientHolder.getClient();
    }

    public void showProgress() {
        // One dialog is created lazily and reused across calls.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getContext());
        }
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage(getString(R.string.please_wait));
        this.progressDialog.show();
        // Cancelable, so the user can dismiss the wait with back.
        this.progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        // Skipped once the activity is finishing, while its windows are being torn down.
        if (!getActivity().isFinishing()) {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            if (this.swipeRefresh.isRefreshing()) {
                this.swipeRefresh.setRefreshing(false);
            }
        }
    }

    public void showAcceptDialog(final String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Accept NurseOrder");
        builder.setMessage("Are you sure you want to accept the order?");
        builder.setCancelable(true);
        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showProgress();
                // The progress dialog is shown before the accept request is sent for this order
                // id.
                presenter.launchRecordViewFor(service, str, PrefsHelper.getUserInfo(getContext()).getUserId());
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

    public void showSnackbar(String str) {
        try {
            // Hides the keyboard first so it does not cover the snackbar. The -1 passed to
            // Snackbar.make is LENGTH_SHORT. Any exception here is ignored.
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
            Snackbar.make(this.lltOrderDetailMain, str, -1).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                // Registration is paired with the unregister in onStop.
                this.eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, the reverse of the order used in onStart.
        this.eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DoctorDashboardActivity) getActivity()).onStateChanged(false, false);
    }
}
