/*
 * Shows the patients booked on one package with their add-on choices, and lets the nurse add or
 * remove patients, save add-on selections and go on to checkout. Every server call goes through
 * PatientAddonService with the shared dashboard order id and the stored user id. Each outcome
 * arrives as a bus event handled on the main thread while the fragment is started. Adding or
 * removing a patient ends in a reload, because the success event calls loadPatientAddons, and the
 * loaded result then replaces both the list and the adapter. The progressVisible flag lets one
 * wait dialog span an action and its reload.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.view;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view.CartCheckoutFragment;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.service.PatientAddonService;
import com.qualavan.NurseModule.api.cart.CartDetail;
import com.qualavan.PatientModule.packages.PackageDetail;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class PatientAddonFragment extends BaseFragmentActivity {

    @BindView(R.id.lltPackagesMain) LinearLayout lltPackagesMain;
    @BindView(R.id.imgBack) ImageView imgBack;
    @BindView(R.id.btnRemovePatient) Button btnRemovePatient;
    @BindView(R.id.btnAddPatient) Button btnAddPatient;
    @BindView(R.id.txtPatientCount) TextView txtPatientCount;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.btnContinueShopping) Button btnContinueShopping;
    @BindView(R.id.btnCheckout) Button btnCheckout;
    ProgressDialog progressDialog;
    /**
     * patientAdded becomes true on the first add tap and is never reset, so from then on every
     * count update scrolls to the last row; progressVisible is set when add or remove opens the
     * dialog, and cleared when a load finishes or a failure event arrives.
     */
    boolean patientAdded, progressVisible;
    EventBus eventBus;
    PackageDetail selectedPackage;
    String userId;
    /**
     * Holds the rows from the latest load; removePatient and the count read it, and each loaded
     * result replaces it whole.
     */
    List<CartDetail> addons;
    ApiClient userSession;
    PatientAddonService addonService;

    public static PatientAddonFragment newInstance(PackageDetail selectedPackage) {
        PatientAddonFragment fragment = new PatientAddonFragment();
        Bundle args = new Bundle();
        args.putSerializable("selectedPackage", selectedPackage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_patient_addon, container, false);
        ButterKnife.bind(this, view);

        TypefaceManager.createBold(getActivity()).applyToTextViews((ViewGroup) view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list must exist before loadPatientAddons, whose first step reads its size; since
        // this runs in onCreateView, each new view starts empty and loads again.
        addons = new ArrayList<>();
        loadPatientAddons();

        btnAddPatient.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                patientAdded = true;
                addPatient();
            }
        });
        btnRemovePatient.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                removePatient();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        btnContinueShopping.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                NurseDashboardActivity.showFragment(getActivity(), CartCheckoutFragment.newInstance("-1"), true);
            }
        });
        return view;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            selectedPackage = (PackageDetail) getArguments().getSerializable("selectedPackage");
        }
        // Read once here; the same user id and session go into every request this fragment makes.
        userId = PrefsHelper.getUserInfo(getContext()).getUserId();
        userSession = ApiClient.getInstance();
        eventBus    = ApiClientHolder.getClient();
        addonService = new PatientAddonService();
    }

    /**
     * Sends the full comma-joined list of checked add-on ids for one cart entry; a failure arrives
     * at onAddonsNotSaved, and no wait dialog is shown for this request.
     */
    public void saveAddonSelection(String cartId, String addonIds, boolean isAdded){
        addonService.saveAddonSelection(userSession, cartId, addonIds, NurseDashboardActivity.orderId, userId);
    }

    /**
     * Sets progressVisible so that the reload after a successful add keeps this dialog instead of
     * opening it again; selectedPackage must have come from the arguments.
     */
    public void addPatient(){
        showProgressDialog();
        progressVisible = true;
        addonService.addPatientWithPackage(userSession, userId, selectedPackage.getPackageId(), NurseDashboardActivity.orderId);
    }

    private void loadPatientAddons(){
        try {
            // Updates the count from the current list before any request, e.g. a fresh empty list
            // shows "0 PATIENTS" until the load returns.
            updatePatientCount();

            // Check network connectivity
            if (isNetworkAvailable()) {
                // A cart id of "0" triggers a patient add; any other id loads the package's
                // patients.
                if (selectedPackage.getCartId().equalsIgnoreCase("0")) {
                    addPatient();
                } else {
                    // Skips opening the dialog when an add or remove already has it open.
                    if( !progressVisible )
                        showProgressDialog();
                    addonService.loadPackagePatients(userSession, userId, selectedPackage.getPackageId(), NurseDashboardActivity.orderId);
                }
            } else {
                // Offline, any dialog left open by an add or remove is closed before the error
                // shows.
                hideProgressDialog();
                showSnackbarError(getResources().getString(R.string.network_error));
            }
        }catch (Exception e){
            // Any exception, such as a missing package argument, is only printed, and the screen
            // keeps its current rows.
            e.printStackTrace();
        }
    }

    public void removePatient(){
        // At least one patient always remains, since with one row or none the tap does nothing.
        // Removal targets the last row, e.g. with three rows the cart id at index 2 is deleted.
        if (addons.size() > 1) {
            showProgressDialog();
            progressVisible = true;
            addonService.removePatient(userSession, addons.get(addons.size() - 1).getCartId(), NurseDashboardActivity.orderId, userId);
        }
    }

    public void updatePatientCount(){
        // The singular is used only for exactly one: 1 gives "1 PATIENT", while 0 and 2 give "0
        // PATIENTS" and "2 PATIENTS". The scroll goes to the last index, or to 0 when the list is
        // empty.
        txtPatientCount.setText((addons.size() == 1) ? addons.size() + " PATIENT" : addons.size() + " PATIENTS");
        if( patientAdded )
            recyclerView.smoothScrollToPosition((addons.size() > 0) ? addons.size() - 1 : 0);
    }

    /**
     * One dialog is created lazily and reused; it stays cancelable, so the nurse can close it
     * while a request is still running.
     */
    public void showProgressDialog() {
        if( progressDialog == null ) {
            progressDialog = new ProgressDialog( getContext() );
        }
        progressDialog.setTitle( "" );
        progressDialog.setMessage( getString( R.string.please_wait ) );
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    /**
     * Does nothing when no dialog exists or it is already closed, which the offline branch of
     * loadPatientAddons relies on.
     */
    public void hideProgressDialog() {
        if( progressDialog != null && progressDialog.isShowing() ) {
            progressDialog.dismiss();
        }
    }

    public void showSnackbarError(String errorText){
        try {
            // Hides the keyboard before showing the snackbar; any exception, such as a detached
            // fragment, is dropped and no message appears.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar snackBar = Snackbar.make(lltPackagesMain, errorText, Snackbar.LENGTH_SHORT);
            snackBar.show();
        }catch (Exception e){

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientsLoaded(com.qualavan.request.update.SuccessResult result) {
        hideProgressDialog();
        progressVisible = false;
        // The two getData calls unwrap the response to the row list, which replaces addons; a new
        // adapter is built instead of notifying the old one.
        addons = result.getData().getData();
        recyclerView.setAdapter(new PatientAddonAdapter(this, getContext(), addons));
        // Runs after the adapter is set, so the scroll targets rows that exist.
        updatePatientCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientsFailed(com.qualavan.request.update.FailureResult result) {
        hideProgressDialog();
        progressVisible = false;
        showSnackbarError(result.getErrorMessage());
    }

    /**
     * A patient slot was added: the package now has a cart id, so the list is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientAdded(com.qualavan.nurse.credential.ResultData result) {
        // The returned cart id replaces the stored one, so the reload takes the loading branch
        // unless that id is "0".
        selectedPackage.setCartId(result.getData().getCartId());
        loadPatientAddons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientNotAdded(com.qualavan.nurse.credential.ResultMessage result) {
        hideProgressDialog();
        progressVisible = false;
        showSnackbarError(result.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientRemoved(com.qualavan.nurse.contact.ResultData result) {
        // The dialog opened by removePatient stays open through this reload and closes in
        // onPatientsLoaded or onPatientsFailed.
        loadPatientAddons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientNotRemoved(com.qualavan.nurse.contact.ResultMessage result) {
        hideProgressDialog();
        progressVisible = false;
        showSnackbarError(result.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonsNotSaved(com.qualavan.nurse.note.ResultMessage result) {
        // Only the message is shown, because saving add-ons opens no dialog.
        showSnackbarError(result.getMessage());
    }

    @Override public void onStart() {
        super.onStart();
        try {
            // A registration failure only prints a stack trace, and the fragment then receives no
            // result events.
            if (!EventBus.getDefault().isRegistered(this))
                eventBus.register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override public void onStop() {
        // Results posted while the fragment is stopped are not delivered here, so their dialog and
        // list updates do not happen.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);
    }
}
