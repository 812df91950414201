/*
 * Shows one order's details. The order id comes from the fragment arguments, and onCreateView
 * starts the request through OrderHistoryInteractor using the stored user id and access token.
 * Results are handled by the two @Subscribe methods: onCreateResultData fills the text views from
 * the returned Order, while onCreateResultMessage shows a message, and both dismiss the progress
 * dialog that showProgress opened. onCreate must run before onCreateView so that orderId,
 * apiManager and eventBus are set. The bus registration in onStart and its removal in onStop limit
 * delivery to the time the fragment is started.
 */
package com.qualavan.PatientModule.OrderHistoryDetail.view;

import android.app.ProgressDialog;
import android.content.Context;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.OrderHistoryDetail.presenter.OrderHistoryInteractor;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.PatientModule.Cart.CartPackage;
import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.model.Order;
import com.qualavan.model.Patient;
import com.qualavan.remote.patientcreate.CreateResultData;
import com.qualavan.remote.patientcreate.CreateResultMessage;

public class PatientOrderHistoryDetailFragment extends BaseFragmentActivity {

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
    @BindView(R.id.txtNotes)
    TextView txtNotes;
    @BindView(R.id.txtNotesDoc)
    TextView txtNotesDoc;

    @BindView(R.id.lblNotes)
    TextView lblNotes;

    @BindView(R.id.lltOrderHistoryDetail)
    LinearLayout lltOrderHistoryDetail;

    /**
     * Taken from ApiClientHolder in onCreate; registered in onStart and unregistered in onStop.
     */
    EventBus eventBus;
    ProgressDialog progressDialog;

    /**
     * Created with the fragment and asked once per onCreateView to fetch the order.
     */
    OrderHistoryInteractor presenter = new OrderHistoryInteractor();

    ApiClient apiManager;

    /**
     * Stays "0" when the fragment has no arguments. Otherwise onCreate replaces it with the
     * "orderId" argument, which is null if that key is absent.
     */
    String orderId = "0";

    public PatientOrderHistoryDetailFragment() {

    }

    /**
     * Use this to create the screen so that onCreate can read the order id back from the "orderId"
     * argument.
     */
    public static PatientOrderHistoryDetailFragment newInstance(String orderId) {
        PatientOrderHistoryDetailFragment fragment = new PatientOrderHistoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.content_order_history_detail, container, false);
        ButterKnife.bind(this, v);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) v);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Any exception here is only logged, and the inflated view is still returned, so the
        // screen then shows no order data.
        try {
            if (isNetworkAvailable()) {
                showProgress();
                presenter.fetchOrderDetail(apiManager, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), PrefsHelper.getUserInfo(getContext()).getAccessToken());
            } else {
                hideProgress();
                showMessage(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        apiManager = ApiClient.getInstance();
        // The bus kept here is the one registered in onStart. The next line requires the host to
        // be a DashboardActivity, or the cast throws ClassCastException.
        eventBus = ApiClientHolder.getClient();
        ((DashboardActivity) getActivity()).setActionIconsVisible(false);
    }

    /**
     * Fills the screen with the order: its patients, address, zip and requested time, its nurse
     * once one has accepted it, and each package with its price and add-ons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateResultData(CreateResultData event) {
        hideProgress();
        Order order = event.getData().getData();
        // The separator is added only once the builder already holds text, so two patients give
        // "first, second" with no leading comma.
        StringBuilder patients = new StringBuilder();
        for (Patient patient : order.getPatients()) {
            patients.append(patients.length() == 0 ? "" : ", ").append(patient.getPatientName());
        }
        StringBuilder packages = new StringBuilder();
        StringBuilder addons = new StringBuilder();
        // Each package goes on its own line as its name, a space, the dollar_sign string and its
        // total price; add-ons from every package are pooled into one comma-separated list.
        for (CartPackage item : order.getItems()) {
            packages.append(packages.length() == 0 ? "" : "\n").append(item.getPackageName())
                    .append(" ").append(getString(R.string.dollar_sign)).append(item.getTotalPrice());
            for (Addon addon : item.getAddons()) {
                addons.append(addons.length() == 0 ? "" : ", ").append(addon.getAddonName());
            }
        }
        txtPatientName.setText(patients);
        txtAddress.setText(order.getAddress());
        txtZipCode.setText(order.getZipCode());
        txtRequestedTime.setText(order.getOrderRequiredDatetime());
        // A null nurse info clears the field instead of throwing.
        txtNurseName.setText(order.getNurseInfo() == null ? "" : order.getNurseInfo().getNurseName());
        txtPackageName.setText(packages);
        txtAddOns.setText(addons);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateResultMessage(CreateResultMessage event) {
        hideProgress();
        showMessage(event.getMessage());
    }

    /**
     * Reuses one dialog across calls; it is made cancelable only after it is shown.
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
        // Skips dismissal while the activity is finishing or when no dialog is showing, so it can
        // be called even if none was opened.
        if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        try {
            // First hides the soft keyboard from the focused view, then shows a short Snackbar
            // anchored to lltOrderHistoryDetail. Any failure is swallowed, and then no message
            // appears.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltOrderHistoryDetail, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception exp) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration errors are only logged; a fragment left unregistered receives neither
            // result event.
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Paired with onStart, so events posted while the fragment is stopped are not delivered to
        // it.
        eventBus.unregister(this);
        super.onStop();
    }
}
