/*
 * Lists the packages available for a nurse's order and adds a chosen package to the cart.
 * onCreateView starts loadPackages, and pull-to-refresh repeats it; the loaded list goes into a
 * PackagesAdapter, whose add-to-cart tap calls addToCart. Replies arrive as EventBus events
 * received between onStart and onStop: success builds the list or opens PatientAddonFragment for
 * the added package, and failure shows the message. Each reply handler calls hideProgress, which
 * stops both the dialog and the refresh spinner.
 */
package com.qualavan.NurseModule.PackageDetailNurse.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.qualavan.NurseModule.PackageDetailNurse.service.PackageDetailService;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.view.PatientAddonFragment;
import com.qualavan.PatientModule.packages.PackageDetail;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class PackageDetailFragment extends BaseFragmentActivity  {


  ApiClient trueVault;
  PackageDetailService presenter = new PackageDetailService();
  /**
   * Defaults used when no arguments were given; userId is read from prefs only when arguments
   * exist.
   */
  String userId = "0", orderId = "-1";

  ProgressDialog progressDialog;
  EventBus eventBus;
  /**
   * Set by onPackagesLoaded and searched by onAddedToCart for the package id in the reply.
   */
  List<PackageDetail> packages;

  @BindView(R.id.swipeRefresh)
  SwipeRefreshLayout swipeRefresh;

  @BindView(R.id.lltPackagesMain)
  LinearLayout lltPackagesMain;

  @BindView(R.id.discountBanner)
  LinearLayout discountBanner;

  @BindView(R.id.lltNeedHelp)
  LinearLayout lltNeedHelp;

  @BindView(R.id.lblNeedHelp)
  TextView lblNeedHelp;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;


  /**
   * Each refresh and the first load request the packages for the current user and order.
   * Without a network the refresh spinner is also stopped.
   */
  private void loadPackages() {
    try {
      if (isNetworkAvailable()) {
        showProgress();
        presenter.loadPackages(trueVault, userId, orderId);
      } else {
        hideProgress();
        showMessage(getResources().getString(R.string.network_error));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public static PackageDetailFragment newInstance(String orderId) {
    PackageDetailFragment myFragment = new PackageDetailFragment();

    Bundle args = new Bundle();
    args.putString("OrderId", orderId);
    myFragment.setArguments(args);

    return myFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.content_packages_detail, container, false);
    ButterKnife.bind(this, v);

    TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) v);
    lblNeedHelp.setTypeface(TypefaceManager.createBold(getContext()).typeface);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        loadPackages();
      }
    });
    // Both sections are hidden on every creation of this view.
    lltNeedHelp.setVisibility(View.GONE);
    discountBanner.setVisibility(View.GONE);

    // For users with role 3 the stored user info is also submitted, before the package request
    // starts.
    if (PrefsHelper.getUserInfo(getContext()).getUserRole() == 3) {
      presenter.submitPatientDetails(trueVault, PrefsHelper.getUserInfo(getContext()));
    }
    loadPackages();
    return v;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    if (getArguments() != null) {
      userId = PrefsHelper.getUserInfo(getContext()).getUserId();
      // Falls back to "-1" when the bundle has no OrderId.
      orderId = getArguments().getString("OrderId", "-1");
    }
    trueVault = ApiClient.getInstance();
    eventBus = ApiClientHolder.getClient();
  }

  public void showProgress() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(getContext());
    }
    progressDialog.setTitle("");
    progressDialog.setMessage(getString(R.string.please_wait));
    // One dialog is reused and may be dismissed by the user, since it is cancelable.
    progressDialog.show();
    progressDialog.setCancelable(true);
  }

  public void hideProgress() {
    // Nothing is dismissed while the activity is finishing; the spinner is stopped only when one
    // is running.
    if(!getActivity().isFinishing()){
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      if (swipeRefresh.isRefreshing()) {
        swipeRefresh.setRefreshing(false);
      }
    }
  }

  /**
   * Called by PackagesAdapter. onAddedToCart or onAddToCartFailed hides the progress dialog.
   */
  public void addToCart(String packageId) {
    showProgress();
    presenter.addPackageToCart(trueVault, userId, packageId, orderId);
  }

  public void showMessage(String message) {
    try {
      View view = getActivity().getCurrentFocus();
      if (view != null) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
      // The keyboard is hidden first so the Snackbar is not covered; any exception, as when the
      // fragment is detached, is swallowed.
      Snackbar.make(lltPackagesMain, message, Snackbar.LENGTH_SHORT).show();
    } catch (Exception e) {
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPackagesLoaded(com.qualavan.request.register.SuccessResult result) {
    // A new adapter replaces the previous one on each load, and all packages share the one add-ons
    // list from the reply.
    hideProgress();
    packages = result.getData().getPackages();
    recyclerView.setAdapter(new PackagesAdapter(this, getContext(), packages, result.getData().getAddons()));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPackagesFailed(com.qualavan.request.register.FailureResult result) {
    hideProgress();
    showMessage(result.getErrorMessage());
  }

  /**
   * The package is in the cart under the new cart id: on to its patients and add-ons.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAddedToCart(com.qualavan.nurse.credential.ResultData result) {
    hideProgress();
    // Matches the package id against the reply label; each match gets the new cart id and opens
    // PatientAddonFragment, and nothing opens if no id matches.
    for (PackageDetail pack : packages) {
      if (pack.getPackageId().equals(result.getLabel())) {
        pack.setCartId(result.getData().getCartId());
        NurseDashboardActivity.showFragment(getActivity(), PatientAddonFragment.newInstance(pack), true);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAddToCartFailed(com.qualavan.nurse.credential.ResultMessage result) {
    hideProgress();
    showMessage(result.getMessage());
  }

  @Override
  public void onStart() {
    super.onStart();
    try {
      // Any exception from register, such as a repeated registration, is printed and ignored.
      if (!EventBus.getDefault().isRegistered(this)) {
        eventBus.register(this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onStop() {
    // Unregisters on every stop; replies arriving while stopped are not received here.
    eventBus.unregister(this);
    super.onStop();
  }

  @Override
  public void onResume() {
    // Re-applied on each resume, since NursePatientInfoListFragment sets the buttons to false,
    // false in its onCreate.
    super.onResume();
    ((NurseDashboardActivity) getActivity()).updateActionButtons(true,false);
  }

 
}
