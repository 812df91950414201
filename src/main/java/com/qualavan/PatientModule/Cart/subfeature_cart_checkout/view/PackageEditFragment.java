/*
 * Shows one cart entry for editing: its package name, its ingredients and a list of all add-ons
 * that can each be ticked. onCreate reads the cart id from the arguments and gets the API client
 * and the event bus. onCreateView binds the views, registers for events and sends the lookup.
 * Replies arrive as events on the main thread. A loaded item fills the views and builds the add-on
 * list, a stored add-on change triggers a fresh lookup, and failures show a Snackbar. updateAddon
 * is the call the add-on list uses to send a change.
 */
package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view;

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
import com.qualavan.PatientModule.Cart.CartItem;
import com.qualavan.PatientModule.Cart.subfeature_cart_checkout.service.CheckoutActions;
import com.qualavan.PatientModule.Cart.subfeature_patient_addon.view.PatientAddonSubItemsAdapter;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.cartitem.LookupFailure;
import com.qualavan.api.patient.cartitem.LookupSuccess;
import com.qualavan.toggleflag.ToggleFlagResult;
import com.qualavan.toggleflag.ToggleFlagSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageEditFragment extends BaseFragmentActivity {

    ApiClient apiClient;
    String userId;
    /**
     * Set from the "cartId" argument. It stays null if the fragment was created without arguments,
     * and it is reused for every reload.
     */
    String cartId;
    /**
     * Created on the first showProgress call and reused after that.
     */
    ProgressDialog progressDialog;
    /**
     * Taken from ApiClientHolder in onCreate, so it is set before onCreateView registers with it.
     */
    org.greenrobot.eventbus.EventBus eventBus;
    @BindView(R.id.lltEditPackageMain)
    LinearLayout lltEditPackageMain;
    @BindView(R.id.txtPackageName)
    TextView txtPackageName;

    @BindView(R.id.txtIngredientsList)
    TextView txtIngredientsList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One instance handles both the lookups and the add-on updates for this screen.
     */
    CheckoutActions checkoutActions = new CheckoutActions();

    /**
     * When online, shows the dialog and sends the lookup; the result arrives later as
     * LookupSuccess or LookupFailure. When offline, any open dialog is hidden and the network
     * error is shown. Exceptions are only printed.
     */
    private void loadPackage() {
        try {
            if (isNetworkAvailable()) {
                showProgress();
                checkoutActions.loadCartItem(apiClient, cartId);
            } else {
                hideProgress();
                showError(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cart id travels in the arguments Bundle so it survives the fragment being recreated.
     * onCreate reads it back under the same "cartId" key.
     */
    public static PackageEditFragment newInstance(String cartId) {
        PackageEditFragment fragment = new PackageEditFragment();
        Bundle args = new Bundle();
        args.putString("cartId", cartId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_edit_package, container, false);
        ButterKnife.bind(this, view);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registered before the first request, whose reply could otherwise come before onStart.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
        loadPackage();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            cartId = getArguments().getString("cartId");

        }
        userId = PrefsHelper.getUserInfo(getContext()).getUserId();

        apiClient = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();

        ((DashboardActivity) getActivity()).setActionIconsVisible(false);
    }

    /**
     * Forwards a checkbox change from the add-on list. When it succeeds, onAddonUpdated reloads
     * the item.
     */
    public void updateAddon(String cartId,
                            String addonId, boolean isChecked) {
        checkoutActions.updateAddon(apiClient, cartId, addonId, isChecked);
    }

    /**
     * The cart item: its name, ingredients and every add-on as a checkbox, ticked when added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageLoaded(LookupSuccess event) {
        hideProgress();
        // Each load builds a new adapter instead of updating the old one, so the list always
        // matches the latest reply.
        CartItem item = event.getPatient().getData();
        txtPackageName.setText(item.getPackageName());
        txtIngredientsList.setText(item.getIngredients());
        recyclerView.setAdapter(new PatientAddonSubItemsAdapter(this, getActivity(), item.getCartId(), item.getAllAddons()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageLoadFailed(LookupFailure event) {
        // Only the dialog is hidden. The views keep whatever they showed last.
        hideProgress();
        showError(event.getMessage());
    }

    /**
     * The add-on is stored: the item is fetched again so the ticks show what the cart holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonUpdated(ToggleFlagSuccess event) {
        // This reload shows no progress dialog and makes no network check, unlike loadPackage.
        checkoutActions.loadCartItem(apiClient, cartId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonUpdateFailed(ToggleFlagResult event) {
        showError(event.getMessage());
    }

    /**
     * Reuses one dialog and sets its title and message on every call. setCancelable(true) lets the
     * user dismiss it with back; hideProgress then finds it not showing and does nothing.
     */
    public void showProgress() {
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

    public void showError(String msg) {
        try {
            // Hides the soft keyboard when a view has focus, then shows a short Snackbar. Any
            // failure is ignored.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // lltEditPackageMain is the view from which the Snackbar finds a parent to attach to.
            Snackbar.make(lltEditPackageMain, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The check stops a second registration after the one made in onCreateView. EventBus
            // throws if the same subscriber registers twice.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregistered while stopped, so replies that arrive then are not delivered to this
        // fragment. onStart registers it again.
        eventBus.unregister(this);
        super.onStop();
    }
}
