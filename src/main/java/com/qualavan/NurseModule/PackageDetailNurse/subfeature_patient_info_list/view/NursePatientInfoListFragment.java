/*
 * Collects one patient per ordered package, creates accounts for new patients and places the nurse
 * order. buildPatientList turns each product of the Order argument into a CartItem holding a blank
 * new UserAccount, shown through NursePatientInfoListAdapter. Continue runs submitOrder, and its
 * validateCart checks every patient and sends the first still-new one to addPatient. The
 * RegisterPayload event then clears that patient's new flag and calls submitOrder again, so
 * creation repeats one patient at a time until none is new and placeOrder runs. Replies arrive as
 * main-thread EventBus events between onStart and onStop, and success opens NurseFinalPayFragment.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info_list.view;

import android.app.ProgressDialog;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_finalize_pay.view.NurseFinalPayFragment;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info_list.interactor.PatientInfoListInteractor;
import com.qualavan.NurseModule.model.order.CartItem;
import com.qualavan.NurseModule.model.order.CartResponse;
import com.qualavan.NurseModule.model.order.Order;
import com.qualavan.NurseModule.model.order.UserAccount;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NursePatientInfoListFragment extends BaseFragmentActivity {

    /**
     * The order passed through newInstance; buildPatientList reads its products unconditionally,
     * so the fragment must be created with that argument.
     */
    Order addOrderCompleteModel;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.lltSubPatientMain)
    LinearLayout lltSubPatientMain;
    String userId;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    PatientInfoListInteractor presenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ApiClient trueVault;
    /**
     * One CartItem per ordered product, built in buildPatientList and given to the adapter;
     * submitOrder reads the items back through adapter.getItems().
     */
    List<CartItem> patientItems;
    NursePatientInfoListAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Request body reused across every submitOrder call; onPatientCreated walks its cart items, so
     * an earlier submitOrder must already have filled them.
     */
    CartResponse nurseCartPlaceOrderModel;
    /**
     * Continue proceeds only when this is non-null; this class never assigns it.
     */
    UserAccount selectedPatient;

    EventBus eventBus;

    /**
     * Stores the Order as a serializable argument under the same key that onCreate reads back.
     */
    public static NursePatientInfoListFragment newInstance(Order model) {
        NursePatientInfoListFragment fragment = new NursePatientInfoListFragment();
        Bundle args = new Bundle();
        args.putSerializable("addOrderCompleteModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    // True as soon as any value occurs more than once.
    public static boolean hasDuplicates(List<String> list) {
        // Set.add returns false for a value already present, so the loop stops at the first
        // repeat: ["a", "b", "a"] returns true at the third entry, and an empty list returns
        // false.
        Set<String> set = new HashSet<>();
        for (String str : list)
            if (!set.add(str))
                return true;
        return false;
    }

    /**
     * Creates the vault account for one new patient from its email, password and the API key
     * string. Without a network only a message is shown, and any exception is printed and dropped.
     */
    private void addPatient(final UserAccount selectedPatient) {
        try {
            if (isNetworkAvailable()) {
                showProgress();
                presenter.createPatientAccount(trueVault, selectedPatient.getEmail(), selectedPatient.getPassword(), getResources().getString(R.string.true_vault_api_key));
            } else {
                showMessage(getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.content_patient_list_info, container, false);
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this, v);

        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) v);
        btnContinue.setTypeface(TypefaceManager.createBold(getContext()).typeface);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Relies on addOrderCompleteModel, which onCreate has already read from the arguments.
        buildPatientList();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NurseDashboardActivity.class);
                intent.putExtra("FROM", "FROM_OTHER_MODULE");
                // The back arrow never pops the fragment; it always restarts the dashboard with
                // these flags and the FROM extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown before submitOrder, which hides it and shows it again only if
                // validateCart passes.
                if (selectedPatient != null) {
                    if (isNetworkAvailable()) {
                        showProgress();
                        submitOrder();
                    } else {
                        hideProgress();
                        showMessage(getResources().getString(R.string.network_error));
                    }
                } else {
                    showMessage("Please select or add a patient first");
                }
            }
        });

        // The root view must be focusable and hold focus to receive key events, which is how the
        // back key is caught here.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dashboard restart replaces the
                // default back handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent intent = new Intent(getActivity(), NurseDashboardActivity.class);
                    intent.putExtra("FROM", "FROM_OTHER_MODULE");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order id is not read here; submitOrder and checkPatientAvailability use the static
        // NurseDashboardActivity.orderId instead.
        if (getArguments() != null) {
            this.addOrderCompleteModel = (Order) getArguments().getSerializable("addOrderCompleteModel");
        }
        userId = PrefsHelper.getUserInfo(getContext()).getUserId();
        trueVault = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
        presenter = new PatientInfoListInteractor();
        // A fresh request object per fragment; submitOrder overwrites its order id, nurse id and
        // items on each call.
        nurseCartPlaceOrderModel = new CartResponse();

        ((NurseDashboardActivity) getActivity()).updateActionButtons(false,false);
    }

    /**
     * Sends the lookup type "email" or "mobile" together with the request code; no progress is
     * shown, and the reply comes back as an EventBus event.
     */
    public void checkPatientAvailability(String selectedValue, int requestCode, boolean isEmailLogin) {
        if (isNetworkAvailable()) {
            presenter.checkPatientAvailability(trueVault, selectedValue, NurseDashboardActivity.orderId, isEmailLogin ? "email" : "mobile", requestCode);
        } else {
            showMessage(getString(R.string.network_error));
        }
    }

    /**
     * Existing patients (isNew false) pass without checks. For a new one every check runs, so
     * several messages may be posted one after another; the result is false if any check failed.
     */
    public boolean validatePatient(UserAccount selectedPatient) {
        boolean status = true;
        if (selectedPatient.isNew()) {
            try {
                // Age bounds are inclusive: 17 or 66 fails, 18 and 65 pass. An empty date fails at
                // once; if the date does not parse, the exception is caught and this check sets
                // nothing.
                if (TextUtils.isEmpty(selectedPatient.getDateOfBirth()) || AppUtils.getAge(AppUtils.dateFormat.parse(selectedPatient.getDateOfBirth())) < 18
                        || AppUtils.getAge(AppUtils.dateFormat.parse(selectedPatient.getDateOfBirth())) > 65) {
                    showMessage("Please select age between 18 to 65.");
                    status = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the trimmed length is tested, with no digit check, so "555-123-45" (10
            // characters) passes while any 9-character entry fails.
            if (selectedPatient.getPhone().trim().equals("") || selectedPatient.getPhone().trim().length() < 10) {
                showMessage("Please enter valid phone number");
                status = false;
            }

            if (!AppUtils.isValidEmail(selectedPatient.getEmail())) {
                showMessage("Please enter valid email");
                status = false;
            }

            if (selectedPatient.getFirstName().trim().equals("")) {
                showMessage("Please enter name");
                status = false;
            }
        }
        return status;
    }

    /**
     * Each row gets a blank new patient (gender "1", patientId the text "null", isNewPatient 0)
     * and the product's cart id as an int; Integer.valueOf throws NumberFormatException if that id
     * is not numeric. A new list and adapter are made on each call, so earlier input is not
     * carried over.
     */
    public void buildPatientList() {
        patientItems = new ArrayList<>();
        for (int i = 0; i < addOrderCompleteModel.getProducts().size(); i++) {
            UserAccount userAccount = new UserAccount();
            userAccount.setDateOfBirth("");
            userAccount.setEmail("");
            userAccount.setFirstName("");
            userAccount.setGender("1");
            userAccount.setPassword("");
            userAccount.setPhone("");
            userAccount.setIsNew(true);

            CartItem cartItem = new CartItem();
            cartItem.setProduct(addOrderCompleteModel.getProducts().get(i));
            cartItem.setNurseCartId(Integer.valueOf(addOrderCompleteModel.getProducts().get(i).getCartId()));
            cartItem.setPatientId("null");
            cartItem.setPatientDetails(userAccount);
            cartItem.setIsNewPatient(0);
            patientItems.add(cartItem);
        }
        adapter = new NursePatientInfoListAdapter(this, getContext(), patientItems);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Refills the request from prefs, the dashboard's static order id and the adapter's items on
     * every call, including the repeat call from onPatientCreated; Integer.valueOf throws if the
     * stored user id is not numeric.
     */
    public void submitOrder() {
        PatientInfo patientInfo = PrefsHelper.getUserInfo(getContext());
        nurseCartPlaceOrderModel.setOrderId(NurseDashboardActivity.orderId);
        nurseCartPlaceOrderModel.setNurseId(Integer.valueOf(patientInfo.getUserId()));
        nurseCartPlaceOrderModel.setCartItems(adapter.getItems());
        // Hidden first so a failed validation leaves no dialog; when validateCart starts a patient
        // creation, addPatient shows progress again.
        hideProgress();

        if (validateCart()) {
            showProgress();
            // Reached only when no patient is new: items with a valid patient id send "NONE" as
            // details, and every item drops its product before the request is sent.
            for (int i = 0; i < nurseCartPlaceOrderModel.getCartItems().size(); i++) {
                if (nurseCartPlaceOrderModel.getCartItems().get(i) != null) {
                    if (AppUtils.isValidString(nurseCartPlaceOrderModel.getCartItems().get(i).getPatientId())) {
                        nurseCartPlaceOrderModel.getCartItems().get(i).setPatientDetails("NONE");
                    }
                }
                nurseCartPlaceOrderModel.getCartItems().get(i).setProduct(null);
            }
            // The reply arrives as onOrderPlaced or onOrderNotPlaced.
            presenter.placeOrder(trueVault, nurseCartPlaceOrderModel);
        }
    }

    // Returns true only when every patient is valid and none of them still has to be created;
    // otherwise the first new patient is sent off for creation.
    public boolean validateCart() {
        Log.d("PatientInfoList", " nurseCartPlaceOrderModel.getCartItems().size() " + nurseCartPlaceOrderModel.getCartItems().size() );
        // Emails of all rows, including blank ones never filled in; two rows both left empty count
        // as duplicates and stop the cart with the uniqueness message.
        List<String> checkEmails = new ArrayList<>();
        for (int i = 0; i < nurseCartPlaceOrderModel.getCartItems().size(); i++) {
            checkEmails.add(((UserAccount) nurseCartPlaceOrderModel.getCartItems().get(i).getPatientDetails()).getEmail());
        }

        boolean status, isValidData = false, checkAndAddToPatient = false;
        if (!hasDuplicates(checkEmails)) {
            // Stops at the first invalid patient, so only that patient's messages appear; with an
            // empty cart the loop never runs and isValidData stays false.
            for (int i = 0; i < nurseCartPlaceOrderModel.getCartItems().size(); i++) {
                if (validatePatient((UserAccount) nurseCartPlaceOrderModel.getCartItems().get(i).getPatientDetails())) {
                    isValidData = true;
                } else {
                    isValidData = false;
                    break;
                }
            }
            Log.d("PatientInfoList", " isValidData " + isValidData );
            if (isValidData) {
                status = true;
                // Only the first new patient is sent to addPatient per call: with three rows where
                // rows 2 and 3 are new, this call creates row 2 and returns false, and row 3
                // follows after onPatientCreated.
                for (int i = 0; i < nurseCartPlaceOrderModel.getCartItems().size(); i++) {
                    if (((UserAccount) nurseCartPlaceOrderModel.getCartItems().get(i).getPatientDetails()).isNew()) {
                        status = false;
                        addPatient((UserAccount) nurseCartPlaceOrderModel.getCartItems().get(i).getPatientDetails());
                        break;
                    }
                }
                checkAndAddToPatient = status;
            }
        } else {
            showMessage("Each order must contain unique patient.");
        }
        Log.d("PatientInfoList", " checkAndAddToPatient " + checkAndAddToPatient);
        return checkAndAddToPatient;
    }

    public void showProgress() {

        // One dialog is reused; calling this again while it shows only resets its text, and
        // setCancelable(true) lets the user dismiss it while a request runs.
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

    public void showMessage(String message) {
        try {
            // The soft keyboard is hidden first so the Snackbar is not covered; any exception, as
            // when getActivity() returns null after detaching, is swallowed.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltSubPatientMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientUnavailable(com.qualavan.nurse.schedule.ResultMessage result) {
        // Only shows the message; no progress is hidden, since checkPatientAvailability shows
        // none.
        showMessage(result.getMessage());
    }

    /**
     * The first new patient now exists in the vault; Continue goes on with the next one or
     * places the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientCreated(com.qualavan.userregister.RegisterPayload result) {
        // Clears the new flag on the first new patient, the same one validateCart sent to
        // addPatient, then calls submitOrder directly, which creates the next new patient or
        // places the order without another tap.
        for (int i = 0; i < nurseCartPlaceOrderModel.getCartItems().size(); i++) {
            UserAccount patient = (UserAccount) nurseCartPlaceOrderModel.getCartItems().get(i).getPatientDetails();
            if (patient.isNew()) {
                patient.setIsNew(false);
                break;
            }
        }
        submitOrder();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPatientNotCreated(com.qualavan.userregister.RegisterResult result) {
        // The new flag stays set, so the next Continue retries the same patient.
        hideProgress();
        showMessage(result.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPlaced(com.qualavan.nurse.detail.ResultData result) {
        hideProgress();
        // Passes the original Order on to the payment step.
        NurseDashboardActivity.showFragment(getActivity(), NurseFinalPayFragment.newInstance(addOrderCompleteModel), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderNotPlaced(com.qualavan.nurse.detail.ResultMessage result) {
        hideProgress();
        showMessage(result.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Any exception from register, such as a repeated registration, is printed and
            // ignored.
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregisters on every stop; replies that arrive while the fragment is stopped are not
        // received here.
        eventBus.unregister(this);
        super.onStop();
    }
}
