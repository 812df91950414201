/*
 * Pay screen for the add-ons chosen on the add-on screen. It shows the summary text it was given,
 * takes an optional tip, and asks the server to assign the chosen add-on ids to the patient for
 * the order. The reply comes back to the bus subscribers between onStart and onStop: on success
 * the fragment leaves through onBackPressed, and on failure it shows the message. All of its data
 * comes from the newInstance arguments read in onCreate.
 */
package com.qualavan.NurseModule.AddonModule.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.AddonModule.service.AddonService;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.assignaddon.NurseProfileResult;
import com.qualavan.api.nurse.assignaddon.NurseProfileStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NurseAddonPayFragment extends BaseFragmentActivity {

   @BindView(R.id.lltNursePayMain) LinearLayout lltNursePayMain;
   @BindView(R.id.txtAddons) TextView txtAddons;
   @BindView(R.id.imgBack) ImageView imgBack;
   @BindView(R.id.edtTipAmount) EditText edtTipAmount;
   @BindView(R.id.btnPaymentSuccessful) Button btnPaymentSuccessful;

    AddonService addonService = new AddonService();
    ProgressDialog progressDialog;
    ApiClient session;
    EventBus eventBus;
    /**
     * These defaults hold only when the fragment has no arguments; with an empty addonsToKeep, the
     * pay button only shows a prompt.
     */
    String orderId = "0", patientId = "0", addonsToKeep = "", addonSummary = "";

    /**
     * addonIds is a comma-separated id list such as "A,B", and addonSummary is display text; the
     * keys match what onCreate reads.
     */
    public static NurseAddonPayFragment newInstance(String orderId, String patientId, String addonIds, String addonSummary) {
        NurseAddonPayFragment fragment = new NurseAddonPayFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("patientId", patientId);
        args.putString("addonsToKeep", addonIds);
        args.putString("addonSummary", addonSummary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.content_nurse_pay, container, false);
        ButterKnife.bind(this, rootView);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) rootView);
        // onCreate has already read the arguments by now, so the summary is set.
        txtAddons.setText(addonSummary);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideSoftKeyboard(getActivity());
                getActivity().onBackPressed();
            }
        });

        btnPaymentSuccessful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip is sent as trimmed text and is empty if nothing was typed; the nurse id
                // comes from the stored user info.
                if (isNetworkAvailable()) {
                    showProgress();
                    if(addonsToKeep.length()>0)
                    addonService.payAddons(session, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), patientId, addonsToKeep,edtTipAmount.getText().toString().trim());
                    else showSnackbar("Please select any addons.");
                } else showSnackbar(getResources().getString(R.string.network_error));
            }
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
       if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            patientId = getArguments().getString("patientId");
            addonsToKeep = getArguments().getString("addonsToKeep");
            addonSummary = getArguments().getString("addonSummary");
        }
        ((NurseDashboardActivity)getActivity()).updateActionButtons(false,false);
    }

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
        // All three checks must pass; dismissing is skipped while the activity is finishing.
        if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showSnackbar(String message) {
        // Closes the keyboard first. Any exception, for instance with no activity attached, is
        // dropped and nothing shows.
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltNursePayMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception ex) {

        }
    }

    /**
     * The add-ons are now the patient's: back to the add-on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonsAssigned(NurseProfileResult result) {
        hideProgress();
        // On the add-on screen, onResume then refetches the list, so the assigned add-ons' flags
        // come from the server.
        getActivity().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonsNotAssigned(NurseProfileStatus status) {
        hideProgress();
        // A status without a message is treated as a network failure.
        showSnackbar(status.getMessage() != null ? status.getMessage() : getString(R.string.network_error));
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration errors are printed and ignored, which leaves the fragment without
            // replies.
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Replies sent after this are not delivered here, so a payment answer that arrives while
        // the fragment is stopped does not close the screen.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the keyboard each time the screen resumes.
        AppUtils.hideKeyboard(getActivity());
    }
}
