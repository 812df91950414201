/*
 * Shows the final payment step of an order inside the nurse dashboard, where the nurse enters a
 * tip and taps the pay button. The click copies values from the Order given to newInstance, the
 * shared dashboard order id and the stored user id into a SearchResponse, then hands it to
 * FinalizePayService. The outcome comes back as a SuccessResult or FailureResult bus event, which
 * this fragment receives only between onStart and onStop. Success closes the wait dialog and
 * reopens the dashboard; failure closes it and shows the message in a snackbar.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_finalize_pay.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_finalize_pay.service.FinalizePayService;
import com.qualavan.NurseModule.model.SearchResponse;
import com.qualavan.NurseModule.model.order.Order;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NurseFinalPayFragment extends BaseFragmentActivity {

    @BindView(R.id.lltNursePayMain) LinearLayout lltNursePayMain;
    @BindView(R.id.imgBack) ImageView imgBack;
    @BindView(R.id.edtTipAmount) EditText edtTipAmount;
    @BindView(R.id.btnPaymentSuccessful) Button btnPaymentSuccessful;
    ProgressDialog progressDialog;
    FinalizePayService payService;
    ApiClient userSession;
    Order orderModel;
    EventBus eventBus;

    /**
     * The argument key must match the one read in onCreate; a fragment created any other way keeps
     * orderModel null, and the pay click then fails on its first getter.
     */
    public static NurseFinalPayFragment newInstance(Order model) {
        NurseFinalPayFragment fragment = new NurseFinalPayFragment();
        Bundle args = new Bundle();
        args.putSerializable("addOrderCompleteModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.content_nurse_pay, container, false);
        // Binding must happen before the listeners below are set, because it fills the view fields
        // they use.
        ButterKnife.bind(this, view);

        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        btnPaymentSuccessful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SearchResponse model = new SearchResponse();
                model.setCategory(NurseDashboardActivity.orderId);
                model.setQuery(PrefsHelper.getUserInfo(getContext()).getUserId());

                // The setter names do not match the values they receive (setZipCode takes the
                // subtotal, setEmail and setAddress both take the address, setCountry the zip
                // code, setLatitude the distance, setLongitude the rating); this pairing is
                // exactly what gets submitted, so changing one line changes the request.
                model.setZipCode(orderModel.getSubtotal());
                // The raw text of the field is sent, an empty string when nothing was typed; no
                // number check happens here.
                model.setPhone(edtTipAmount.getText().toString());              // Tip
                model.setEmail(orderModel.getAddress());
                model.setAddress(orderModel.getAddress());
                model.setCity(orderModel.getCity());
                model.setState(orderModel.getStateCode());
                model.setCountry(orderModel.getZipCode());
                model.setDeliveryDate(orderModel.getDeliveryDate());
                model.setDeliveryTime(orderModel.getDeliveryTime());
                model.setLatitude(orderModel.getDistance());
                model.setLongitude(orderModel.getRating());

                // Check network connectivity
                if (isNetworkAvailable()) {
                    showProgressDialog();
                    // onPaid or onNotPaid hides the dialog.
                    payService.submitPayment(userSession, model);
                } else {
                    // Offline, nothing is sent and no dialog opens, so no result event has
                    // anything to dismiss.
                    showSnackbarError(getResources().getString(R.string.network_error));
                }
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are set in onCreate, which runs before onCreateView and onStart, so the click
        // handler and the bus registration can rely on them.
        userSession = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
        payService = new FinalizePayService();

        if (getArguments() != null) {
            orderModel = (Order) getArguments().getSerializable("addOrderCompleteModel");
        }

        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);
    }

    /**
     * One dialog is created lazily and reused; because it is cancelable, the nurse can close it
     * with back while the request keeps running.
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

    public void showSnackbarError(String errorText){
        try {
            // Hides the soft keyboard first so it does not cover the snackbar; any exception, such
            // as a null activity after detach, is swallowed and no message appears.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar snackBar = Snackbar.make(lltNursePayMain, errorText, Snackbar.LENGTH_SHORT);
            snackBar.show();
        }catch (Exception e){

        }
    }

    /**
     * Paid: the cart is now the order's, and the nurse goes back to her dashboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaid(com.qualavan.request.submit.SuccessResult result) {
        // progressDialog is non-null here only if showProgressDialog ran, as it does before every
        // submit made from this fragment.
        progressDialog.dismiss();
        Intent intent = new Intent(getActivity(), NurseDashboardActivity.class);
        // The clear flags restart the dashboard instead of stacking a second one on top, so back
        // does not return to the payment screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotPaid(com.qualavan.request.submit.FailureResult result) {
        progressDialog.dismiss();
        showSnackbarError(result.getErrorMessage());
    }

    @Override
    public void onStart() {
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

    @Override
    public void onStop() {
        // Results posted while the screen is stopped are not delivered to this fragment.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the keyboard opened by the tip field when the view is torn down.
        AppUtils.hideKeyboard(getActivity());
    }
}
