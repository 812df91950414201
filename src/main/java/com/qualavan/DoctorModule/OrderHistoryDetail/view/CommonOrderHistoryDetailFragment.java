package com.qualavan.DoctorModule.OrderHistoryDetail.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
import com.qualavan.NurseModule.OrderHistoryDetail.presenter.OrderHistoryPresenter;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.model.Order;
import com.qualavan.remote.patientcreate.CreateResultData;
import com.qualavan.remote.patientcreate.CreateResultMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Detail screen for one order and one patient. Both ids come from the bundle built in newInstance.
 */
public class CommonOrderHistoryDetailFragment extends BaseFragmentActivity {

    ProgressDialog progressDialog;
    OrderHistoryPresenter presenter = new OrderHistoryPresenter();
    @BindView(R.id.lltOrderHistoryDetail)
    LinearLayout lltOrderHistoryDetail;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.txtPatientName)
    TextView txtPatientName;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.txtZipCode)
    TextView txtZipCode;

    @BindView(R.id.txtGender)
    TextView txtGender;

    @BindView(R.id.txtPhoneNumber)
    TextView txtPhoneNumber;

    @BindView(R.id.txtRequestedTime)
    TextView txtRequestedTime;

    @BindView(R.id.txtNurseName)
    TextView txtNurseName;

    @BindView(R.id.txtNurseCode)
    TextView txtNurseCode;

    @BindView(R.id.txtPackageName)
    TextView txtPackageName;

    @BindView(R.id.txtIngredientsList)
    TextView txtIngredientsList;

    @BindView(R.id.txtAddOns)
    TextView txtAddOns;

    @BindView(R.id.txtExtraAddOns)
    TextView txtExtraAddOns;

    @BindView(R.id.lblNotes)
    TextView lblNotes;


    @BindView(R.id.txtNotes)
    TextView txtNotes;


    @BindView(R.id.txtNotesDoc)
    TextView txtNotesDoc;

    /**
     * Both ids start as "0" and keep that value only when the bundle check in onCreate(Bundle)
     * finds nothing. A missing key in a present bundle replaces the default with null, since
     * Bundle.getString returns null for it.
     */
    String orderId = "0";
    String patientId = "0";

    ApiClient sessionManager;
    org.greenrobot.eventbus.EventBus eventBus;

    public CommonOrderHistoryDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "orderId" and "patientId" must match the ones read back in onCreate(Bundle).
     * Renaming only one side silently yields null ids.
     */
    public static CommonOrderHistoryDetailFragment newInstance(String mOrderId, String mPatientId) {
        CommonOrderHistoryDetailFragment fragment = new CommonOrderHistoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mOrderId);
        bundle.putString("patientId", mPatientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.content_order_history_detail, container, false);
        // Binding must happen before imgBack gets its listener below, because every @BindView
        // field is null until this call.
        ButterKnife.bind(this, rootView);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) rootView);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The request uses sessionManager, orderId and patientId, which are assigned in
        // onCreate(Bundle), not here. This relies on onCreate(Bundle) having run before this method.
        // When offline, only an error snackbar is shown and nothing is retried.
        try {
            if (isNetworkAvailable()) {
                showProgressDialog();
                presenter.loadPatientDetails(sessionManager, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), patientId);
            } else {
                hideProgressDialog();
                showErrorSnackbar(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            // Any exception while starting the request is only logged, so the layout is still
            // returned.
            e.printStackTrace();
        }
        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            patientId = getArguments().getString("patientId");
        }
        sessionManager = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
    }

    /**
     * One dialog is created and then reused; each call resets the title and message before showing
     * it. It is cancelable, so the user can close it while the request is still running.
     */
    public void showProgressDialog() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }


    /**
     * Safe to call before any dialog exists. It dismisses only a showing dialog and only while the
     * host is not finishing.
     */
    public void hideProgressDialog() {
        if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Hides the soft keyboard first, if some view has focus, then anchors the message on
     * lltOrderHistoryDetail. Exceptions are swallowed, so a failure here shows nothing at all.
     */
    public void showErrorSnackbar(String message) {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltOrderHistoryDetail, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }


    /**
     * Shows the patient, the order's address and requested time, its nurse, its packages with
     * their add-ons, and the add-ons the nurse added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientDetails(CreateResultData event) {
        hideProgressDialog();
        Order order = event.getData().getData();
        txtPatientName.setText(order.getPatient().getPatientName());
        txtGender.setText(order.getPatient().getGender());
        txtPhoneNumber.setText(order.getPatient().getPhone());
        txtAddress.setText(order.getAddress());
        txtZipCode.setText(order.getZipCode());
        txtRequestedTime.setText(order.getOrderRequiredDatetime());
        txtNurseName.setText(order.getNurseInfo() == null ? "" : order.getNurseInfo().getNurseName());
        txtPackageName.setText(order.getPackageNames());
        txtAddOns.setText(order.getPackageAddonNames());
        txtExtraAddOns.setText(order.getAddonNames());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientDetailsFailed(CreateResultMessage event) {
        hideProgressDialog();
        showErrorSnackbar(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration on eventBus is skipped when the isRegistered(this) check is true.
            // Exceptions are only logged.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop(), the reverse of onStart(), which calls super first.
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * The host must be a DoctorDashboardActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((DoctorDashboardActivity) getActivity()).onStateChanged(false, false);
    }
}
