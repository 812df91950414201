/*
 * Shows a user's package list, reloads it on create and on swipe-to-refresh, and turns an
 * add-to-cart tap into a request and then into navigation to the patient add-on screen. Each
 * request goes through PackageDetailService, and each reply arrives as an EventBus event handled
 * on the main thread. Reply handlers hide the progress dialog that was shown before the request.
 * The fragment listens to the bus only between onStart and onStop. The packages list stored by
 * onPackagesLoaded is the one that onAddedToCart searches, so a package can only be matched after
 * a load.
 */
package com.qualavan.PatientModule.PackageDetail.view;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.ContactUsFragment;
import com.qualavan.PatientModule.Cart.subfeature_patient_addon.view.PatientAddonFragment;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.PackageDetail.service.PackageDetailService;
import com.qualavan.PatientModule.packages.PackageDetail;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.remote.patientform.FormResultData;
import com.qualavan.remote.patientform.FormResultMessage;
import com.qualavan.remote.userregister.RegisterResultData;
import com.qualavan.remote.userregister.RegisterResultMessage;
import com.qualavan.updateprofile.UpdateProfileResult;
import com.qualavan.updateprofile.UpdateProfileSuccess;

import java.util.List;

public class PackageDetailFragment extends BaseFragmentActivity {

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.lltPackagesMain)
    LinearLayout lltPackagesMain;
    @BindView(R.id.lltNeedHelp)
    LinearLayout lltNeedHelp;
    @BindView(R.id.lblNeedHelp)
    TextView lblNeedHelp;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    PackageDetailService service;
    ApiClient session;
    EventBus eventBus;
    ProgressDialog progressDialog;
    String userId;
    List<PackageDetail> packages;

    /**
     * The empty Bundle still makes getArguments() non-null, so onCreate replaces the "0" user id
     * with the stored one. A fragment built through the bare constructor keeps "0".
     */
    public static PackageDetailFragment newInstance() {
        PackageDetailFragment fragment = new PackageDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PackageDetailFragment() {
        service = new PackageDetailService();
        // The user id stays "0" until onCreate replaces it, and that happens only when
        // getArguments() is non-null.
        userId = "0";
    }

    /**
     * Online, the dialog shown here stays up until a load reply hides it. Offline, hideProgress
     * also stops a swipe spinner started by onRefresh. Any exception is printed and swallowed, so
     * the list keeps whatever it showed before.
     */
    private void refreshPackages() {
        try {
            if (isNetworkAvailable()) {
                showProgress();
                service.loadPackages(session, userId);
            } else {
                hideProgress();
                showSnackbar(getResources().getString(R.string.network_error));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_packages_detail, container, false);
        // Binding must come first, because every later step in this method uses the bound fields.
        ButterKnife.bind(this, view);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);

        // This runs after the regular typeface has been applied to the whole layout, so the bold
        // face wins for this label. Swapping the two steps would reset it to regular.
        lblNeedHelp.setTypeface(TypefaceManager.createBold(getContext()).typeface);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off in hideProgress, which runs on a load reply, an
                // offline check or an add-to-cart reply.
                swipeRefresh.setRefreshing(true);
                refreshPackages();
            }
        });

        lltNeedHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashboardActivity.switchFragment(getContext(), ContactUsFragment.newInstance(false), true);
            }
        });

        // Only users whose role value is 3 also go through loadPaymentInfo. That call runs before the
        // detail refresh below.
        if (PrefsHelper.getUserInfo(getContext()).getUserRole() == 3) {
            service.loadPaymentInfo(session, PrefsHelper.getUserInfo(getContext()));
        }
        refreshPackages();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The session and eventBus assigned here are used later by onCreateView and onStart. The
        // fragment lifecycle calls onCreate before both of them, so neither is null when used.
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            userId = PrefsHelper.getUserInfo(getContext()).getUserId();
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
        ((DashboardActivity) getActivity()).setActionIconsVisible(true);
    }

    /**
     * A single dialog is created lazily and reused for every request. It is cancelable, so the
     * user can dismiss it while the request is still pending, and the later reply then only tries
     * to hide it.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getContext());

        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    /**
     * When the activity is finishing, nothing is touched. The null check covers the case where no
     * dialog was ever created. For example, on a first load while offline, refreshPackages calls
     * this before any showProgress.
     */
    public void hideProgress() {
        if (!getActivity().isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The adapter's add-to-cart button calls this. Progress is shown here and hidden by the reply.
     */
    public void addToCart(String packageId) {
        showProgress();
        service.addToCart(session, userId, packageId);
    }

    /**
     * Closes the soft keyboard of the focused view first, then shows the message anchored to
     * lltPackagesMain. Any exception, such as getActivity() returning null after the fragment is
     * detached, is dropped silently.
     */
    public void showSnackbar(String msg) {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltPackagesMain, msg, Snackbar.LENGTH_SHORT).show();

        } catch (Exception ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // eventBus.register(this) runs only when this check returns false. An exception is printed
            // and the method carries on.
            if (!EventBus.getDefault().isRegistered(this))
            eventBus.register(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart. Replies that arrive after this point are not
        // delivered to this fragment.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getActivity()).setActionIconsVisible(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackagesLoaded(FormResultData result) {
        // Each load builds a new adapter over the new list. The same list is kept in packages so
        // that an add-to-cart reply can look up its package.
        hideProgress();
        packages = result.getData().getPackages();
        recyclerView.setAdapter(new PackagesAdapter(getContext(), this, packages, result.getData().getAddons()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackagesFailed(FormResultMessage result) {
        hideProgress();
        showSnackbar(result.getMessage());
    }

    /**
     * The merchant credentials that the payment screen reads back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentInfoLoaded(RegisterResultData result) {
        PrefsHelper.setPaymentInfo(getContext(), result.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentInfoFailed(RegisterResultMessage result) {
        // A failure without a message (no network, unreadable error body) keeps what is shown.
        if (result.getMessage() != null) showSnackbar(result.getMessage());
    }

    /**
     * The package is in the cart: its patients and add-ons come next. The token is the package id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddedToCart(UpdateProfileSuccess result) {
        hideProgress();
        // Every package whose id equals the token opens the add-on screen. If no package matches,
        // only the progress is hidden. If two packages share an id, two screens are pushed.
        for (PackageDetail p : packages) {
            if (p.getPackageId().equals(result.getToken())) {
                PatientAddonFragment fragment = new PatientAddonFragment();
                Bundle args = new Bundle();
                // The whole PackageDetail object is passed under "selectedPackage", including any
                // add-ons that the adapter attached while binding it.
                args.putSerializable("selectedPackage", p);
                fragment.setArguments(args);
                DashboardActivity.switchFragment(getActivity(), fragment, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToCartFailed(UpdateProfileResult result) {
        // Failure hides the progress and shows the server message. The cart state shown in the
        // list stays as it was.
        hideProgress();
        showSnackbar(result.getMessage());
    }
}
