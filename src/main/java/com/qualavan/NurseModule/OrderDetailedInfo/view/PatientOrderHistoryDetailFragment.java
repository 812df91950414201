/*
 * Shows one patient order to a nurse and lets the nurse set the treatment status and their own
 * availability. Requests go out through OrderDetailService with the shared ApiClient. Replies come
 * back as EventBus events, which the @Subscribe methods handle on the main thread by filling the
 * views and keeping approvalState, signatureStatus and treatmentStatus for later taps. onCreate
 * reads the ids that newInstance stored, onCreateView binds views, wires listeners and asks for
 * the nurse's availability, and onResume asks for the order details. Events arrive only between
 * onStart and onStop, which register and unregister the fragment.
 */
package com.qualavan.NurseModule.OrderDetailedInfo.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.AddonModule.view.AddonFragment;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.MedicalRecordModule.view.MedicalRecordFragment;
import com.qualavan.NurseModule.OrderDetailedInfo.requests.OrderDetailService;
import com.qualavan.NurseModule.SignatureModule.view.SignatureViewFragment;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.AppUtils;
import com.qualavan.api.nurse.treatment.TreatmentStatusResult;
import com.qualavan.api.nurse.treatment.StatusMessage;
import com.qualavan.idfetch.FetchPayload;
import com.qualavan.idfetch.FetchResult;
import com.qualavan.model.Order;
import com.qualavan.nurse.status.ResultMessage;
import com.qualavan.remote.patientcreate.CreateResultData;
import com.qualavan.remote.patientcreate.CreateResultMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

/**
 * isNetworkAvailable(), used before each request, is not declared here and comes from
 * BaseFragmentActivity.
 */
public class PatientOrderHistoryDetailFragment extends BaseFragmentActivity {

    @BindView(R.id.lltOrderHistoryDetail)
    LinearLayout lltOrderHistoryDetail;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.switchNurseStatus)
    SwitchCompat switchNurseStatus;
    @BindView(R.id.btnStatus)
    Button btnStatus;
    @BindView(R.id.btnSignature)
    Button btnSignature;
    @BindView(R.id.btnMedicalRecord)
    Button btnMedicalRecord;
    @BindView(R.id.btnAdditionalAddon)
    Button btnAdditionalAddon;
    @BindView(R.id.txtPatientName)
    TextView txtPatientName;
    @BindView(R.id.txtAllergies)
    TextView txtAllergies;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtDob)
    TextView txtDob;
    @BindView(R.id.txtZipCode)
    TextView txtZipCode;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtPhoneNumber)
    TextView txtPhoneNumber;
    @BindView(R.id.txtTimeWaited)
    TextView txtTimeWaited;
    @BindView(R.id.txtDoctorName)
    TextView txtDoctorName;
    @BindView(R.id.txtDrStatus)
    TextView txtDrStatus;
    @BindView(R.id.txtPackageName)
    TextView txtPackageName;
    @BindView(R.id.txtIngredientsList)
    TextView txtIngredientsList;
    @BindView(R.id.txtAddOns)
    TextView txtAddOns;
    @BindView(R.id.txtExtraAddOns)
    TextView txtExtraAddOns;
    @BindView(R.id.txtTipAmount)
    TextView txtTipAmount;
    @BindView(R.id.edtNotes)
    EditText edtNotes;
    @BindView(R.id.txtNotesDoc)
    TextView txtNotesDoc;
    @BindView(R.id.imgHazard)
    ImageView imgHazard;
    @BindView(R.id.llAllergies)
    LinearLayout llAllergies;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Parallel to statusLabels: index i pairs statusCodes[i] with statusLabels[i], so index 0
     * sends code 2 for "IN ROUTE" and index 2 sends code 3 for "COMPLETED".
     */
    Integer[] statusCodes = {2, 1, 3};
    ProgressDialog progressDialog;
    String[] statusLabels = {"IN ROUTE", "IN TREATMENT", "COMPLETED"};
    ApiClient userSession;
    EventBus eventBus;
    OrderDetailService orderService = new OrderDetailService();

    /**
     * Both ids stay "0" when the fragment is created without arguments.
     */
    String orderId = "0";
    String patientId = "0";

    public PatientOrderHistoryDetailFragment() {}

    /**
     * The keys written here must match the ones read back in onCreate(Bundle).
     */
    public static PatientOrderHistoryDetailFragment newInstance(String orderId, String patientId) {
        PatientOrderHistoryDetailFragment fragment = new PatientOrderHistoryDetailFragment();
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putString("patientId", patientId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Asks for the nurse's stored availability only when online; offline it does nothing and shows
     * no error, so the switch keeps its layout state.
     */
    private void loadNurseStatus() {
        if (isNetworkAvailable()) {

            orderService.fetchNurseStatus(userSession, PrefsHelper.getUserInfo(getContext()).getUserId());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery.
        View view = inflater.inflate(R.layout.content_patient_order_history_detail_nurse, container, false);
        // Fills every @BindView field through the generated binding class; all view use below
        // depends on this running first.
        ButterKnife.bind(this, view);

        // Runs before the bold typefaces below, so the four buttons end up bold whatever this step
        // sets on them.
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);

        btnSignature.setTypeface(TypefaceManager.createBold(getContext()).typeface);
        btnStatus.setTypeface(TypefaceManager.createBold(getContext()).typeface);
        btnAdditionalAddon.setTypeface(TypefaceManager.createBold(getContext()).typeface);
        btnMedicalRecord.setTypeface(TypefaceManager.createBold(getContext()).typeface);
        btnSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NurseDashboardActivity.showFragment(getContext(), SignatureViewFragment.newInstance(orderId, patientId), true);
            }
        });
        btnMedicalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NurseDashboardActivity.showFragment(getContext(), MedicalRecordFragment.newInstance(orderId, patientId), true);
            }
        });
        btnAdditionalAddon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three state values are read at tap time; before the details reply arrives
                // they are still 0.
                NurseDashboardActivity.showFragment(getContext(), AddonFragment.newInstance(orderId, patientId, signatureStatus, treatmentStatus, approvalState), true);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();
            }
        });

        // Runs each time the view is created, so the switch is reloaded then.
        loadNurseStatus();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                // Offline, the spinner is stopped at once, because no reply will come to stop it.
                if (isNetworkAvailable()) {
                    // hideProgressDialog() stops this spinner when the details reply or its
                    // failure event arrives.
                    swipeRefresh.setRefreshing(true);

                    // This is the same request onResume() sends when the screen is shown.
                    orderService.loadPatientDetails(userSession, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), patientId);

                } else {
                    swipeRefresh.setRefreshing(false);
                    showSnackbar(getResources().getString(R.string.network_error));

                }
            }
        });


        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The wrapper applies CustomPopupTheme to the popup without changing the screen's
                // theme.
                Context wrapper = new ContextThemeWrapper(getContext(), R.style.CustomPopupTheme);
                PopupMenu popup = new PopupMenu(wrapper, v);

                // Each item's id and order equal its index, so item.getItemId() indexes both
                // statusLabels and statusCodes.
                for (int i = 0; i < statusLabels.length; i++) {
                    popup.getMenu().add(Menu.NONE, i, i, statusLabels[i]);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {

                        // Only after the doctor's approval (approvalState 1) is a status sent;
                        // until the details reply arrives approvalState is 0, so every pick is
                        // refused.
                        if (approvalState == 1) {

                            // The label changes before the server answers, and a refusal only
                            // shows a message, leaving this text as picked.
                            btnStatus.setText(statusLabels[item.getItemId()]);

                            // Example: picking "COMPLETED" gives item id 2, so statusCodes[2],
                            // which is 3, is sent.
                            orderService.updateTreatmentStatus(userSession, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), patientId, statusCodes[item.getItemId()]);

                        } else showSnackbar("Please wait for doctor to approve.");

                        return true;
                    }
                });

                popup.show();
            }
        });

        switchNurseStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // only react to changes made by the user's touch
                if (switchNurseStatus.isPressed()) {

                    // Checked sends 1 and unchecked sends 2, the same values onStatusLoaded reads
                    // back; the setChecked calls in the event handlers also fire this listener,
                    // and the press check keeps them from sending a request.
                    orderService.updateNurseStatus(userSession, PrefsHelper.getUserInfo(getContext()).getUserId(), isChecked ? 1 : 2);
                }
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            patientId = getArguments().getString("patientId");
        }


        // Both are set here, before onCreateView and onStart use them for requests and event
        // registration.
        userSession = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();



    }

    public void showProgressDialog() {
        // One dialog is created lazily and reused for every later show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // Cancelable, so the nurse can dismiss it with back before the reply arrives.
        progressDialog.setCancelable(true);
    }

    public void hideProgressDialog() {

        // When the activity is finishing nothing is touched; otherwise this ends both the onResume
        // dialog and the pull-to-refresh spinner, so either way of loading ends here.
        if (!getActivity().isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    public void showSnackbar(String message) {

        try {
            // The keyboard is hidden first so it does not cover the snackbar; any exception, such
            // as getActivity() returning null after the fragment is detached, is swallowed and no
            // message is shown.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Snackbar.make(lltOrderHistoryDetail, message, Snackbar.LENGTH_SHORT).show();

        } catch (Exception ex) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The isRegistered check keeps a second onStart from registering twice, which EventBus
            // rejects with an exception; any exception is printed.
            if (!EventBus.getDefault().isRegistered(this))
                eventBus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregisters before the superclass step runs, pairing with the registration in onStart().
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Starts at 0 and becomes the order's doctor status when details arrive; 1 means approved,
     * which the status popup and txtDrStatus both test.
     */
    Integer approvalState = 0;
    /**
     * Copied from the last details reply and passed on to AddonFragment.
     */
    int signatureStatus, treatmentStatus;

    /**
     * Fills the order with the patient, the address, the doctor's approval, the time waited, the
     * packages with their add-ons, the add-ons added on the visit, the tip, and the patient's
     * treatment status on the status button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientDetails(CreateResultData event) {
        hideProgressDialog();
        Order order = event.getData().getData();
        approvalState = order.getDoctorStatus();
        signatureStatus = order.getSignatureStatus();
        // Integer.parseInt throws when the treatment status is not a number, and then none of the
        // views below are filled.
        treatmentStatus = Integer.parseInt(order.getPatient().getTreatmentStatus());
        txtPatientName.setText(order.getPatient().getPatientName());
        txtDob.setText(order.getPatient().getDate());
        txtGender.setText(order.getPatient().getGender());
        txtPhoneNumber.setText(order.getPatient().getPhone());
        txtAddress.setText(order.getAddress());
        txtZipCode.setText(order.getZipCode());
        txtDoctorName.setText(order.getDoctorName());
        // Any doctor status other than 1 shows as waiting.
        txtDrStatus.setText(approvalState == 1 ? "Approved" : "Waiting for approval");
        txtTipAmount.setText(getString(R.string.dollar_sign) + order.getTip());
        try {
            // Measures from the placed date-time to now formatted with dateTimeFormat; a failure
            // is printed and the field keeps its old text.
            txtTimeWaited.setText(AppUtils.timeSince(order.getOrderPlacedDatetime(), AppUtils.dateTimeFormat.format(new Date())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtPackageName.setText(order.getPackageNames());
        txtAddOns.setText(order.getPackageAddonNames());
        txtExtraAddOns.setText(order.getAddonNames());
        // Matches the status string against each code: for "1" the match is statusCodes[1], so the
        // button reads "IN TREATMENT", and a status matching no code leaves the text unchanged.
        for (int i = 0; i < statusCodes.length; i++) {
            if (String.valueOf(statusCodes[i]).equals(order.getPatient().getTreatmentStatus())) {
                btnStatus.setText(statusLabels[i]);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientDetailsFailed(CreateResultMessage event) {
        // The dialog is closed on failure too, so the screen is not left blocked.
        hideProgressDialog();
        showSnackbar(message(event.getMessage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTreatmentStatusSaved(TreatmentStatusResult event) {
        // The button text already changed when the status was picked; this only reports the
        // server's message.
        showSnackbar(event.getData().getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTreatmentStatusRefused(StatusMessage event) {
        showSnackbar(message(event.getMessage()));
    }

    // The stored availability: "1" on duty, "2" off duty.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusLoaded(FetchPayload event) {
        // Any availability other than "1", null included, unchecks the switch.
        switchNurseStatus.setChecked("1".equals(event.getPayload().getAvailability()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusFailed(FetchResult event) {
        showSnackbar(message(event.getMessage()));
    }

    // The switch goes back to what it showed before the refused tap.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusRefused(ResultMessage event) {
        switchNurseStatus.setChecked(!switchNurseStatus.isChecked());
        showSnackbar(message(event.getMessage()));
    }

    // A reply without a message means the request never got an answer.
    private String message(String message) {
        return message != null ? message : getString(R.string.network_error);
    }

    /**
     * The host must be a NurseDashboardActivity, or the cast below throws ClassCastException. When
     * online, this shows the progress dialog and sends the details request. Otherwise it shows a
     * network error. Any exception is printed, not thrown.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, true);

        try {

            if (isNetworkAvailable()) {

                showProgressDialog();

                // Runs on each resume, so coming back from the signature, medical record or add-on
                // screens reloads the details.
                orderService.loadPatientDetails(userSession, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), patientId);

            } else {
                // Offline, this clears any dialog or spinner left from an earlier load before the
                // error is shown.
                hideProgressDialog();
                showSnackbar(getResources().getString(R.string.network_error));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
