/*
 * The cart screen for one package. It lists the package's patient slots with their add-ons and
 * lets the user add a slot, remove the last one, tick add-ons or go to checkout. Each change goes
 * through PatientAddonApi, and results arrive as event-bus events handled on the main thread. A
 * success for add, remove or a toggle starts a new fetch, and only a fetch success refills the
 * list, refreshes the adapter and updates the count. onCreate must run before onCreateView, which
 * depends on the package, user id, session and bus that onCreate sets.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_addon.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view.CartCheckoutFragment;
import com.qualavan.PatientModule.Cart.subfeature_patient_addon.api.PatientAddonApi;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.Cart.CartItem;
import com.qualavan.PatientModule.packages.PackageDetail;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.profile.ProfileFailure;
import com.qualavan.api.patient.profile.ProfileSuccess;
import com.qualavan.api.patient.search.SearchFailure;
import com.qualavan.api.patient.search.SearchSuccess;
import com.qualavan.toggleflag.ToggleFlagResult;
import com.qualavan.toggleflag.ToggleFlagSuccess;
import com.qualavan.updateprofile.UpdateProfileResult;
import com.qualavan.updateprofile.UpdateProfileSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class PatientAddonFragment extends BaseFragmentActivity {

    @BindView(R.id.lltPackagesMain)
    LinearLayout lltPackagesMain;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.btnRemovePatient)
    Button btnRemovePatient;
    @BindView(R.id.btnAddPatient)
    Button btnAddPatient;
    @BindView(R.id.txtPatientCount)
    TextView txtPatientCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnContinueShopping)
    Button btnContinueShopping;
    @BindView(R.id.btnCheckout)
    Button btnCheckout;

    // network call vars
    PatientAddonApi api = new PatientAddonApi();
    /**
     * Created the first time showProgress runs and reused after that.
     */
    ProgressDialog progressDialog;
    /**
     * Read from the "selectedPackage" argument in onCreate; the add and every fetch use its
     * package id.
     */
    PackageDetail selectedPackage;

    // recyclerview vars
    List<CartItem> patients;
    PatientAddonAdapter adapter;

    /**
     * Set by add and remove after they show the dialog, so loadPatients does not show it a second
     * time; nothing here resets it.
     */
    boolean skipProgress = false;
    /**
     * Set only by the add button so that updatePatientCount scrolls to the last slot; it stays
     * true afterwards.
     */
    boolean scrollOnUpdate = false;

    org.greenrobot.eventbus.EventBus eventBus;
    String userId;
    ApiClient session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_patient_addon, container, false);
        ButterKnife.bind(this, view);
        TypefaceManager.createBold(getActivity()).applyToTextViews((ViewGroup) view);

        // The list is created here and given to the adapter, and the two share the same object
        // from then on.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        patients = new ArrayList<>();
        adapter = new PatientAddonAdapter(this, getActivity(), patients);
        recyclerView.setAdapter(adapter);
        // Registered before the first request, whose reply could otherwise come before onStart.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
        // Called after the adapter and list exist, since the count update and the result handlers
        // use both.
        loadPatients();

        btnAddPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollOnUpdate = true;
                addPatient();
            }
        });

        btnRemovePatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeLastPatient();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        btnContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashboardActivity.switchFragment(getActivity(), CartCheckoutFragment.newInstance(), true);
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedPackage = (PackageDetail) getArguments().getSerializable("selectedPackage");
        }
        // The user id is sent as the patient id in both the add and the fetch.
        userId = PrefsHelper.getUserInfo(getContext()).getUserId();
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getEventBus();

        ((DashboardActivity) getActivity()).setActionIconsVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // This registers again when the screen returns after onStop has unregistered it.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // While the fragment is stopped, result events are not delivered to it.
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Called by the sub-adapter when the user taps a checkbox. No dialog is shown, and
     * ToggleFlagSuccess triggers a new fetch.
     */
    public void updateAddon(String cartId, String addonId, boolean isChecked) {
        api.updateAddon(session, cartId, addonId, isChecked);
    }

    public void addPatient() {
        showProgress();
        skipProgress = true;
        // The reply is UpdateProfileSuccess, whose handler fetches the list again, or a failure
        // that closes the dialog.
        api.addPatient(session, userId, selectedPackage.getPackageId());
    }

    public void removeLastPatient() {
        // At least one slot always stays: with one patient the click does nothing, and with three
        // it removes the slot at index 2 by its cart id.
        if (patients.size() > 1) {
            showProgress();
            skipProgress = true;
            api.removePatient(session, patients.get(patients.size() - 1).getCartId());
        }
    }

    private void loadPatients() {
        try {
            // Before any data arrives the list is empty, so this shows "0 PATIENTS".
            updatePatientCount();
            if (isNetworkAvailable()) {
                // A cart id of "0" leads to adding a first slot instead of fetching; the success
                // of that add then does the fetch.
                if (selectedPackage.getCartId().equalsIgnoreCase("0")) {
                    addPatient();
                } else {
                    if (!skipProgress)
                        showProgress();
                    api.fetchPatients(session, userId, selectedPackage.getPackageId());
                }
            } else {
                // With no network no request is sent; only the error message is shown.
                hideProgress();
                showMessage(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The package's patient slots, each with all add-ons and whether they are ticked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientsLoaded(SearchSuccess event) {
        hideProgress();
        // The list is refilled in place rather than replaced, because the adapter holds this same
        // object.
        patients.clear();
        patients.addAll(event.getPatient().getCartItems());
        adapter.notifyDataSetChanged();
        updatePatientCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientsFailed(SearchFailure event) {
        hideProgress();
        showMessage(event.getMessage());
    }

    /**
     * A slot was added or removed: the list is fetched again (not through loadPatients, which
     * would add yet another slot for a cart id of "0").
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientAdded(UpdateProfileSuccess event) {
        api.fetchPatients(session, userId, selectedPackage.getPackageId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientAddFailed(UpdateProfileResult event) {
        // Closes the dialog that addPatient opened. On success the dialog stays open until the
        // fetch reply closes it.
        hideProgress();
        showMessage(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientRemoved(ProfileSuccess event) {
        // A successful removal also fetches the list again, and that fetch's reply closes the
        // dialog.
        api.fetchPatients(session, userId, selectedPackage.getPackageId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientRemoveFailed(ProfileFailure event) {
        hideProgress();
        showMessage(event.getMessage());
    }

    /**
     * The add-on is stored: the list is fetched again so the ticks show what the cart holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonUpdated(ToggleFlagSuccess event) {
        api.fetchPatients(session, userId, selectedPackage.getPackageId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonUpdateFailed(ToggleFlagResult event) {
        // There is no hideProgress call here because updateAddon never opens the dialog.
        showMessage(event.getMessage());
    }

    public void updatePatientCount() {
        // Uses the singular only for exactly one: 0 shows "0 PATIENTS", 1 shows "1 PATIENT", 3
        // shows "3 PATIENTS".
        txtPatientCount.setText(patients.size() == 1 ? patients.size() + " PATIENT" : patients.size() + " PATIENTS");
        // Scrolls to the last index, or to 0 when the list is empty.
        if (scrollOnUpdate)
            recyclerView.smoothScrollToPosition(patients.size() > 0 ? patients.size() - 1 : 0);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // Cancelling only closes the dialog. The request keeps running, and its handler still
        // calls hideProgress.
        progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        // Does nothing if the dialog was never created or is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String msg) {
        try {
            // If a view has focus, the soft keyboard is closed before the snackbar is shown.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltPackagesMain, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }
}
