/*
 * Screen that loads one cart package by its cart id and shows its name, ingredients and addons for
 * editing. onCreate reads the cart id and sets up the API client and event bus. onCreateView binds
 * the views and starts the fetch through CartCheckoutService. The result comes back as an event:
 * onCartPackageLoaded fills the views and sets a PatientAddonSubItemsAdapter, and the failure
 * handlers show a Snackbar message. The fragment is registered with the event bus from onStart to
 * onStop, so these events reach it only in that window.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.service.CartCheckoutService;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.view.PatientAddonSubItemsAdapter;
import com.qualavan.NurseModule.api.cart.CartDetail;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.api.ApiClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageEditFragment extends BaseFragmentActivity {

    @BindView(R.id.lltEditPackageMain)
    LinearLayout lltEditPackageMain;

    @BindView(R.id.txtPackageName)
    TextView txtPackageName;

    @BindView(R.id.txtIngredientsList)
    TextView txtIngredientsList;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stays null when the fragment is created without arguments, for example other than through
     * newInstance.
     */
    String cartId;

    /**
     * Starts the requests; their results come back only as event bus events, never as return
     * values.
     */
    CartCheckoutService presenter = new CartCheckoutService();
    ApiClient dataStore;
    org.greenrobot.eventbus.EventBus eventBus;
    ProgressDialog progressDialog;
    String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_edit_package, container, false);
        ButterKnife.bind(this, rootView);
        com.qualavan.Utils.TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs each time the view is created, so coming back to this fragment fetches the package
        // again.
        loadCartPackage();

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cartId = getArguments().getString("cartId");
        }
        // Read once here and sent with every addon update.
        userId = PrefsHelper.getUserInfo(getContext()).getUserId();
        dataStore = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
    }

    private void loadCartPackage() {
        try {
            // The progress dialog shown here is hidden by whichever of the result handlers runs.
            if (isNetworkAvailable()) {
                showProgress();
                presenter.fetchCartPackage(dataStore, cartId);
            } else {
                hideProgress();
                showMessage(getResources().getString(R.string.network_error));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Saves the cart id in the arguments, where onCreate reads it back.
     */
    public static PackageEditFragment newInstance(String cartId) {
        PackageEditFragment fragment = new PackageEditFragment();
        Bundle args = new Bundle();
        args.putString("cartId", cartId);
        fragment.setArguments(args);

        return fragment;
    }

    public void updateAddons(String cartId, String addonIds, boolean isAddonChanged) {
        // The order id comes from a static field on NurseDashboardActivity, so it must already be
        // set there before this is called.
        presenter.updateAddons(dataStore, cartId, addonIds, NurseDashboardActivity.orderId, userId);
    }

    public void showProgress() {
        // Created once and reused, so repeated loads do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String errorMessage) {
        try {
            // Hides the soft keyboard first so it does not cover the Snackbar.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltEditPackageMain, errorMessage, Snackbar.LENGTH_SHORT).show();

        } catch (Exception ex) {
        }
    }

    /**
     * Runs on the main thread so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartPackageLoaded(com.qualavan.request.lookup.SuccessResult result) {
        hideProgress();
        CartDetail cartPackage = result.getData().getData();
        txtPackageName.setText(cartPackage.getPackageName());
        txtIngredientsList.setText(cartPackage.getIngredients());
        // Passes this fragment to the adapter, so addon changes made in the list come back through
        // updateAddons.
        recyclerView.setAdapter(new PatientAddonSubItemsAdapter(this, getContext(), cartPackage.getCartId(), cartPackage.getAllAddons()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartPackageFailed(com.qualavan.request.lookup.FailureResult result) {
        hideProgress();
        showMessage(result.getErrorMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonsNotSaved(com.qualavan.nurse.note.ResultMessage result) {
        showMessage(result.getMessage());
    }

    @Override
    public void onStart() {
        // Registered in onStart and unregistered in onStop, so results that arrive while the
        // fragment is stopped are not delivered to it.
        super.onStart();
        try {
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
                eventBus.register(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);
    }
}
