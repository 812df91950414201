/*
 * Lets the user give each package of a cart order a patient, then saves those patients into the
 * order and opens payment. onCreate reads the order, the stored user id, the API client and the
 * bus; onCreateView binds the views, registers for events and starts the list load, whose reply
 * builds the adapter. Continue runs prepareAddPatientData, which rebuilds addOrderModel from the
 * adapter's rows and calls checkAndAddToPatient: a new patient is signed up first, one per pass,
 * and onPatientSignedUp starts the next pass. Only a pass with no new patient left sends the save,
 * whose success switches to FinalizePayFragment. Server replies come back as bus events to the
 * @Subscribe methods, on the main thread.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_info_list.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.PatientModule.Cart.subfeature_pay.view.FinalizePayFragment;
import com.qualavan.PatientModule.Cart.subfeature_patient_info_list.model.PatientInfoListLoader;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.model.PatientDetails;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.PatientModule.model.order.OrderListRequest;
import com.qualavan.PatientModule.model.order.OrderRequest;
import com.qualavan.PatientModule.model.order.PatientDetail;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.record.RecordFailure;
import com.qualavan.api.patient.record.RecordSuccess;
import com.qualavan.fetchrecord.FetchRecordResult;
import com.qualavan.fetchrecord.FetchRecordSuccess;
import com.qualavan.patientverify.VerifyPayload;
import com.qualavan.patientverify.VerifyResult;
import com.qualavan.treatment.request.PatientResult;
import com.qualavan.treatment.request.RequestResult;
import com.qualavan.userregister.RegisterPayload;
import com.qualavan.userregister.RegisterResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment showing the patient info list of the cart orders
 */


public class PatientInfoListFragment extends BaseFragmentActivity {


    /**
     * Created on the first showProgress call and reused by every later one.
     */
    ProgressDialog progressDialog;
    ApiClient apiClient;
    PatientInfoListLoader patientInfoListLoader = new PatientInfoListLoader();
    /**
     * Rebuilt on every pass of prepareAddPatientData; checkAndAddToPatient and onPatientSignedUp
     * read and change the one built last.
     */
    OrderListRequest addOrderModel;
    EventBus eventBus;

    /**
     * Its id goes into each save request, and the whole object is handed on to payment.
     */
    OrderRequest addOrderCompleteModel;

    /**
     * Taken from the saved profile in onCreate and sent with the list load.
     */
    String userId;
    @BindView(R.id.lltSubPatientMain)
    LinearLayout lltSubPatientMain;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.btnContinue)
    Button btnContinue;
    /**
     * Only Continue reads this; while it is null no save or sign-up starts.
     */
    PatientDetails selectedPatient;

    /**
     * The order goes into the arguments as "addOrderCompleteModel", which onCreate reads back.
     */
    public static PatientInfoListFragment newInstance(OrderRequest addOrderCompleteModel) {
        PatientInfoListFragment fragment = new PatientInfoListFragment();
        Bundle args = new Bundle();
        args.putSerializable("addOrderCompleteModel", addOrderCompleteModel);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Uses the fact that HashSet.add returns false for an element already present, and returns at
     * the first repeat. Example: [a, b, a] adds a and b, fails on the second a and returns true.
     * An empty list gives false, and two null entries count as a repeat.
     */
    public static boolean hasDuplicates(List<String> list) {
        Set<String> lump = new HashSet<String>();
        for (String i : list) {
            if (lump.add(i) == false)
                return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.content_patient_list_info, container, false);
        ButterKnife.bind(this, rootview);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) rootview);
        btnContinue.setTypeface(TypefaceManager.createBold(getContext()).typeface);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registered before the first request, whose reply could otherwise come before onStart.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            eventBus.register(this);
        }
        loadPatientInfoList();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back, here and from the key listener below, restarts the dashboard with the task
                // cleared, marked FROM_OTHER_MODULE, instead of popping this fragment.
                Intent mainActivity = new Intent(getActivity(), DashboardActivity.class);
                mainActivity.putExtra("FROM", "FROM_OTHER_MODULE");
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainActivity);

            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is built or sent until a patient has been picked.
                if (selectedPatient == null) {
                    showMessage("Please select or add a patient first");

                } else {
                    if (isNetworkAvailable()) {
                        // prepareAddPatientData hides this dialog and shows it again only if a
                        // request goes out.
                        showProgress();
                        prepareAddPatientData();
                    } else {
                        hideProgress();
                        showMessage(getResources().getString(R.string.network_error));
                    }
                }
            }
        });

        // The root must hold focus for its key listener to receive the Back key.
        rootview.setFocusableInTouchMode(true);
        rootview.requestFocus();
        rootview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    Intent mainActivity = new Intent(getActivity(), DashboardActivity.class);
                    mainActivity.putExtra("FROM", "FROM_OTHER_MODULE");
                    mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainActivity);

                    // Returning true consumes Back so the host does not also handle it; every
                    // other key passes on.
                    return true;
                }
                return false;
            }
        });

        return rootview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            addOrderCompleteModel = (OrderRequest) getArguments().getSerializable("addOrderCompleteModel");
        }
        // The saved profile supplies the user id for the list load; prepareAddPatientData reads it
        // again for the save.
        PatientInfo patientInfo = PrefsHelper.getUserInfo(getContext());
        userId = patientInfo.getUserId();
        apiClient = ApiClient.getInstance();
        // The bus that register and unregister use comes from ApiClientHolder.
        eventBus = ApiClientHolder.getClient();
        ((DashboardActivity) getActivity()).setActionIconsVisible(false);

    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Null until the first list load succeeds; onPatientListLoaded replaces it on every load.
     */
    PatientInfoListAdapter adapter;

    /** Method to load patient info **/

    private void loadPatientInfoList() {
        // Exceptions here are only logged; a refused load shows the server's message.
        try {
            if (isNetworkAvailable()) {
                showProgress();
                // Nothing is returned here; the dialog stays up until onPatientListLoaded or
                // onPatientListFailed hides it.
                patientInfoListLoader.loadPatientList(apiClient, userId);
            } else {
                hideProgress();
                showMessage(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The row position goes with the request so that onEmailTaken can clear the email in that row.
     */
    public void checkEmail(String email, int position) {
        patientInfoListLoader.checkEmail(apiClient, email, position);

    }

    /** Method to validate patient **/

    public boolean validatePatient(PatientDetail patient) {

        // Patients already on the account are not checked and pass; for a new one every check
        // runs, so one call can show both the age toast and the Snackbar.
        boolean result = true;

        if (patient.isNewPatient()) {
            if (patient.getName().trim().equals("")) {
                result = false;
            }

            if (!AppUtils.isValidEmail(patient.getEmail())) {
                result = false;
            }

            // The length check alone rejects blanks; trimming removes only outer spaces, so "98765
            // 4321", ten characters, passes.
            if (patient.getPhone().trim().equals("") || patient.getPhone().trim().length() < 10) {
                result = false;
            }

            // a date that cannot be parsed leaves the result of the other checks
            try {
                if (TextUtils.isEmpty(patient.getDateOfBirth())) {
                    result = false;
                    Toast.makeText(getContext(), "Please select age between 18 to 65.", Toast.LENGTH_SHORT).show();

                } else if (AppUtils.getAge(AppUtils.dateFormat.parse(patient.getDateOfBirth())) < 18 || AppUtils.getAge(AppUtils.dateFormat.parse(patient.getDateOfBirth())) > 65) {
                    result = false;
                    Toast.makeText(getContext(), "Please select age between 18 to 65.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A single Snackbar covers every failed check.
            if (!result)
                showMessage("Please enter valid details");
        }
        return result;
    }

    /** Method to prepare add patient data **/

    public void prepareAddPatientData() {

        PatientInfo patientInfo = PrefsHelper.getUserInfo(getContext());
        addOrderModel = new OrderListRequest();
        // The order info id comes from the first row only and is left unset when there are no
        // rows.
        if (adapter.getItems().size() > 0) {
            addOrderModel.setOrderInfoId(adapter.getItems().get(0).getOrderInfo().getId());
        }
        // A value that is not a whole number makes parseInt throw NumberFormatException here.
        addOrderModel.setOrderId(Integer.parseInt(addOrderCompleteModel.getOrderId()));
        addOrderModel.setUserId(patientInfo.getUserId());
        addOrderModel.setStatus(0);
        addOrderModel.setComment("");
        addOrderModel.setOrders(adapter.getItems());
        // Hides the dialog left by Continue or by a sign-up; a save or a new sign-up shows it
        // again.
        hideProgress();
        Log.d("prepareAddPatientData", "order " + addOrderCompleteModel.getOrderId());

        // A false result means either a message is already shown or a sign-up is in flight; in
        // both cases no save is sent.
        if (checkAndAddToPatient()) {
            showProgress();
            patientInfoListLoader.savePatientInfo(apiClient, addOrderModel);
        }


    }

    /** Method to check and add order ot the patient **/

    public boolean checkAndAddToPatient() {

        Log.d("PatientInfoList", " addOrderToPatientModel.getOrders().size() " + addOrderModel.getOrders().size());

        // True only when all emails differ, every patient passes validatePatient and none is still
        // new. Zero orders leave isValidData false, so nothing is saved and no message shows.
        boolean resultVal = false;
        List<String> emails = new ArrayList<>();
        for (int i = 0; i < addOrderModel.getOrders().size(); i++) {
            emails.add(addOrderModel.getOrders().get(i).getPatient().getEmail());
        }
        boolean hasRepeatedEmail = hasDuplicates(emails);

        if (hasRepeatedEmail) {
            showMessage("Each order must contain unique patient.");
        } else {
            boolean isValidData = false;
            // Stops at the first invalid patient, so only that patient's messages appear.
            for (int j = 0; j < addOrderModel.getOrders().size(); j++) {
                if (validatePatient(addOrderModel.getOrders().get(j).getPatient())) {
                    isValidData = true;
                } else {
                    isValidData = false;
                    break;
                }
            }

            Log.d("PatientInfoList", " isValidData " + isValidData);
            if (isValidData) {
                resultVal = true;
                // Sends a sign-up for the first new patient only and holds back the save. Example:
                // with patients existing, new, new, both new ones are validated but only the
                // second row is signed up in this pass.
                for (int i = 0; i < addOrderModel.getOrders().size(); i++) {
                    if (addOrderModel.getOrders().get(i).getPatient().isNewPatient()) {
                        // if patient is yet not signed to true vault

                        signUpTrueVault(addOrderModel.getOrders().get(i).getPatient());
                        resultVal = false;
                        break;

                    }
                }
            }
        }
        Log.d("PatientInfoList", " checkAndAddToPatient " + resultVal);
        return resultVal;
    }

    /**
     * Cancelable, so Back can dismiss the dialog while a request is pending.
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

    /**
     * Hides the soft keyboard of the focused view before the Snackbar; any exception, such as
     * getActivity returning null after detach, is dropped and no message shows.
     */
    public void showMessage(String msg) {
        try {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            Snackbar.make(lltSubPatientMain, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public void checkPhone(String phone, int position) {
        patientInfoListLoader.checkPhone(apiClient, phone, position);
    }

    /**
     * When offline no dialog is shown and the pass ends with only the network message.
     */
    private void signUpTrueVault(PatientDetail selectedPatient) {

        try {
            if (isNetworkAvailable()) {
                showProgress();
                Log.d("NursePatientInfoListFragment", " trueVaultSignUp for a new patient");
                patientInfoListLoader.signUpTrueVault(apiClient, selectedPatient.getEmail(), selectedPatient.getPassword(), getResources().getString(R.string.true_vault_api_key));
            } else {
                showMessage(getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The packages of the order, each with its patient, and the account's patients to pick from;
     * the pick list ends with "Add new".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientListLoaded(RecordSuccess event) {
        hideProgress();
        // Copies the patient list so the extra entry does not touch the event's own list; "Add
        // new" is always the last entry.
        List<PatientDetails> patientList = new ArrayList<>(event.getRecord().getPatients());
        patientList.add(new PatientDetails("Add new"));
        // A new adapter replaces any earlier one, so state held by an earlier adapter is dropped.
        adapter = new PatientInfoListAdapter(this, getActivity(), event.getRecord().getOrders(), patientList);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientListFailed(RecordFailure event) {
        hideProgress();
        showMessage(event.getMessage());
    }

    /**
     * The email is already registered: it is cleared from its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmailTaken(PatientResult event) {
        showMessage(event.getPatient().getMessage());
        // The position sent with checkEmail picks the row whose email is blanked before it is
        // redrawn.
        adapter.getItems().get(event.getPosition()).getPatientInfo().setEmail("");
        adapter.notifyItemChanged(event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmailChecked(RequestResult event) {
        // Only a message; the row keeps its email.
        showMessage(event.getMessage());
    }

    /**
     * The phone number is already registered: it is cleared from its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneTaken(VerifyPayload event) {
        showMessage(event.getPayload().getMessage());
        // getRequestId serves as the row index here, as the position does for email.
        adapter.getItems().get(event.getRequestId()).getPatientInfo().setPhone("");
        adapter.notifyItemChanged(event.getRequestId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneChecked(VerifyResult event) {
        showMessage(event.getMessage());
    }

    /**
     * The first new patient is in the user store; the checks run again for the next one, and the
     * order is saved once none is left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientSignedUp(RegisterPayload event) {
        // Clears the flag on the first patient still marked new, then rebuilds and rechecks from
        // the start.
        for (int i = 0; i < addOrderModel.getOrders().size(); i++) {
            if (addOrderModel.getOrders().get(i).getPatient().isNewPatient()) {
                addOrderModel.getOrders().get(i).getPatient().setNewPatient(false);
                break;
            }
        }
        prepareAddPatientData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientSignUpFailed(RegisterResult event) {
        // The patient stays marked new, so the next Continue sends the same sign-up again.
        hideProgress();
        showMessage(event.getMessage());
    }

    /**
     * The patients are saved into the order: payment comes next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientsSaved(FetchRecordSuccess event) {
        hideProgress();
        // The same incoming order is handed to payment.
        DashboardActivity.switchFragment(getActivity(), FinalizePayFragment.newInstance(addOrderCompleteModel), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientsSaveFailed(FetchRecordResult event) {
        hideProgress();
        showMessage(event.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // On the first start the fragment is already registered from onCreateView; after a
            // stop this registers it again.
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // While stopped, the fragment receives no events.
        eventBus.unregister(this);
        super.onStop();
    }


}
