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
     * Both ids start as "0" and keep that value only when the bundle check in a(Bundle) finds
     * nothing. A missing key in a present bundle replaces the default with null, since
     * Bundle.getString returns null for it.
     */
    String orderId = "0";
    String patientId = "0";

    ApiClient sessionManager;
    org.a.a.c_2 eventBus;

    public CommonOrderHistoryDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The keys "orderId" and "patientId" must match the ones read back in a(Bundle). Renaming only
     * one side silently yields null ids.
     */
    public static CommonOrderHistoryDetailFragment newInstance(String mOrderId, String mPatientId) {
        CommonOrderHistoryDetailFragment fragment = new CommonOrderHistoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mOrderId);
        bundle.putString("patientId", mPatientId);
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.content_order_history_detail, container, false);
        // Binding must happen before imgBack gets its listener below, because every @BindView
        // field is null until this call.
        ButterKnife.bind(this, rootView);
        TypefaceManager.createRegular(m()).applyToTextViews((ViewGroup) rootView);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m().onBackPressed();
            }
        });
        // The request uses sessionManager, orderId and patientId, which are assigned in a(Bundle),
        // not here. This relies on a(Bundle) having run before this method. When offline, only an
        // error snackbar is shown and nothing is retried.
        try {
            if (isNetworkAvailable()) {
                showProgressDialog();
                presenter.assignNurse(sessionManager, orderId, PrefsHelper.getUserInfo(k()).getUserId(), patientId);
            } else {
                hideProgressDialog();
                showErrorSnackbar(n().getString(R.string.network_error));
            }
        } catch (Exception e) {
            // Any exception while starting the request is only logged, so the layout is still
            // returned.
            e.printStackTrace();
        }
        return rootView;
    }


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);


        if (i() != null) {
            orderId = i().getString("orderId");
            patientId = i().getString("patientId");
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
            progressDialog = new ProgressDialog(k());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(a(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }


    /**
     * Safe to call before any dialog exists. It dismisses only a showing dialog and only while the
     * host is not finishing.
     */
    public void hideProgressDialog() {
        if (!m().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Hides the soft keyboard first, if some view has focus, then anchors the message on
     * lltOrderHistoryDetail. Exceptions are swallowed, so a failure here shows nothing at all.
     */
    public void showErrorSnackbar(String message) {
        try {
            View view = m().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) m().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltOrderHistoryDetail, message, Snackbar.LENGTH_SHORT).d();
        } catch (Exception e) {

        }
    }


    @Override
    public void e() {
        super.e();
        try {
            // Registration on eventBus is skipped when the b(this) check is true. Exceptions are
            // only logged.
            if (!org.a.a.c_2.a().b(this)) {
                eventBus.a(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void f() {
        // Unregisters before super.f(), the reverse of e(), which calls super first.
        eventBus.c(this);
        super.f();
    }

    /**
     * The host must be a DoctorDashboardActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void x() {
        super.x();
        ((DoctorDashboardActivity) m()).onStateChanged(false, false);
    }
}
