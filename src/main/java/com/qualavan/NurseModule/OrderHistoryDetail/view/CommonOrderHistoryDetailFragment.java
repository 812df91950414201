/*
 * Shows the details of one completed order for a patient. newInstance stores the order and patient
 * keys in the fragment arguments, and onCreate reads them back and gets the api client and event
 * bus. onCreateView needs those values: it asks the presenter for the patient details and shows a
 * progress dialog. onPatientDetails handles the reply by filling the text views, and
 * onPatientDetailsFailed handles a failure with a Snackbar; both hide the dialog. The fragment is
 * registered on the event bus only between onStart and onStop, so neither handler runs for a reply
 * posted outside that window.
 */
package com.qualavan.NurseModule.OrderHistoryDetail.view;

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

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.OrderHistoryDetail.presenter.OrderHistoryPresenter;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.model.Order;
import com.qualavan.remote.patientcreate.CreateResultData;
import com.qualavan.remote.patientcreate.CreateResultMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @class CommonOrderHistoryDetailFragment
 * This Class is used as fragment for the completed order detail Screen
 */

public class CommonOrderHistoryDetailFragment extends BaseFragmentActivity {
    /**
     * Root layout of the screen, used as the anchor view for the Snackbar in showError.
     */
    @BindView(R.id.lltOrderHistoryDetail)
    LinearLayout lltOrderHistoryDetail;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.txtTitle)
    TextView txtTitle;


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
     * Instance object of the Api client
     */
    ApiClient appDataStore;

    /**
     * Instance object of Eventbus
     */
    EventBus eventBus;

    /**
     * Progress dialog
     */
    ProgressDialog progressDialog;

    /**
     * Presenter class instance
     */
    OrderHistoryPresenter presenter = new OrderHistoryPresenter();

    /**
     * Instance of Primary key of order
     */
    String orderId = "0";
    /**
     * Instance of Primary key of patient
     */
    String patientId = "0";

    /**
     * Description : This Function is used as to get new instance of CommonOrderHistoryDetailFragment
     */

    public static CommonOrderHistoryDetailFragment newInstance(String orderId, String patientId) {
        // The argument keys "orderId" and "patientId" must match the keys onCreate reads, or the
        // fields keep their default "0".
        CommonOrderHistoryDetailFragment fragment = new CommonOrderHistoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Description : Inflates the layout, binds the views and starts the request for the order
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.content_order_history_detail, container, false);
        // Fills every @BindView field from the inflated view. Those fields stay null until this
        // call, so it must run before any view is touched.
        ButterKnife.bind(this, view);

        TypefaceManager typefaceManager = TypefaceManager.createRegular(getActivity());
        typefaceManager.applyToTextViews((ViewGroup) view);

        txtTitle.setText("COMPLETED ORDER");


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Any exception, such as one thrown while reading the stored user, is printed and
        // swallowed. The view is still returned, but no request is made and no dialog is left
        // showing.
        try {
            if (isNetworkAvailable()) {
                showProgress();
                // onCreate runs before onCreateView, so appDataStore and the two keys are already
                // set here. The user key comes from the stored login info.
                presenter.loadPatientDetails(appDataStore, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), patientId);
            } else {
                // Nothing has been shown yet on this path, so this call only keeps both branches
                // consistent before the network error appears.
                hideProgress();
                showError(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Description : Reads the order and patient keys from the arguments and initializes the api client and event bus
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the keys stay "0" and the request below is still sent with those
        // values.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            patientId = getArguments().getString("patientId");
        }

        // Both fields are set here, before onCreateView uses appDataStore and onStart registers on
        // eventBus.
        appDataStore = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
    }

    /**
     * Show Progress dialog
     */
    public void showProgress() {
        // The same dialog object is reused, so repeated calls show one dialog instead of stacking
        // several.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getContext());

        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // A cancelable dialog can be closed with the back key. The request keeps running, and its
        // reply still reaches the handlers.
        progressDialog.setCancelable(true);
    }

    /**
     * Dismiss progress dialog
     */

    public void hideProgress() {
        // The dialog is dismissed only while the activity is still alive, so it is not touched on
        // an activity that is shutting down.
        if (!getActivity().isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

    }


    /**
     * Error message alert with any message
     *
     * @param error This parameter is the message to show
     */
    public void showError(String error) {
        try {
            // The soft keyboard is hidden first, when some view has focus, so the Snackbar at the
            // bottom of the screen is not covered.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Any exception here, for example when the fragment is detached and getActivity
            // returns null, is swallowed, so the message is simply not shown.
            Snackbar.make(lltOrderHistoryDetail, error, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

    }

    /**
     * Description : Shows the patient, the order's address and requested time, its nurse, its
     * packages with their add-ons, and the add-ons the nurse added
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientDetails(CreateResultData event) {
        hideProgress();
        // The event wraps a response, and the response wraps the order, so both getData calls are
        // needed to reach the Order.
        Order order = event.getData().getData();
        txtPatientName.setText(order.getPatient().getPatientName());
        txtGender.setText(order.getPatient().getGender());
        txtPhoneNumber.setText(order.getPatient().getPhone());
        txtAddress.setText(order.getAddress());
        txtZipCode.setText(order.getZipCode());
        txtRequestedTime.setText(order.getOrderRequiredDatetime());
        // An order with no nurse assigned shows an empty nurse name instead of failing on null.
        txtNurseName.setText(order.getNurseInfo() == null ? "" : order.getNurseInfo().getNurseName());
        txtPackageName.setText(order.getPackageNames());
        txtAddOns.setText(order.getPackageAddonNames());
        txtExtraAddOns.setText(order.getAddonNames());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientDetailsFailed(CreateResultMessage event) {
        hideProgress();
        // When the failure event carries no message, the generic network error text is shown
        // instead.
        showError(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
    }

    /**
     * Description : Overrite methos of Android.Used as register eventbus
     *
     **/
    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration happens only when the default bus does not already hold this fragment.
            // Any exception from the check or the registration is printed and swallowed.
            if (!EventBus.getDefault().isRegistered(this))
                eventBus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onStop() {
        // Unregisters before the fragment stops, so replies that arrive while it is stopped are
        // not delivered to views that may be gone.
        eventBus.unregister(this);
        super.onStop();
    }


    @Override
    public void onResume() {
        // The next line casts the host activity to NurseDashboardActivity and passes false for
        // both flags of updateActionButtons. The cast throws ClassCastException if the fragment is
        // hosted by any other activity.
        super.onResume();
        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);
    }


}
