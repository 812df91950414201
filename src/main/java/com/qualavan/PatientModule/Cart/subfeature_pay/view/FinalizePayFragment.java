/*
 * Runs the payment screen for one order. onCreate reads the order from the arguments and builds
 * the Accept SDK client, and onCreateView wires the card, expiry and address inputs, with the pay
 * button running validateInputs and then submitPayment. Typing an address feeds a Places
 * autocomplete list; picking a prediction fills the street field, and geocodeAddress then fills
 * city, state and zip from that place's coordinates. submitPayment exchanges the card fields for a
 * token, copies the token and billing fields into the order and passes it to paymentSubmitter. The
 * outcome arrives as a ReportSuccess or ReportFailure event on the bus, which is registered in
 * onStart and unregistered in onStop, next to googleApiClient's connect and disconnect.
 */
package com.qualavan.PatientModule.Cart.subfeature_pay.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.PatientModule.Cart.subfeature_pay.presenter.PaymentSubmitter;
import com.qualavan.PatientModule.Cart.subfeature_patient_info.view.PlaceAutocompleteAdapter;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.OrderHistoryDetail.view.PatientOrderHistoryFragment;
import com.qualavan.PatientModule.model.order.OrderRequest;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.CardHelper.CardEditView;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.report.ReportFailure;
import com.qualavan.api.patient.report.ReportSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Payment screen for an OrderRequest. It collects card and billing address, turns the card into a
 * token through authorizeApi, then hands the filled order to paymentSubmitter.
 */
public class FinalizePayFragment extends BaseFragmentActivity implements PlaceAutocompleteAdapter.OnPredictionClickListener {


    /**
     * Created in onCreate and used only once a card token has been received.
     */
    PaymentSubmitter paymentSubmitter;
    /**
     * Taken from ApiClientHolder in onCreate, not from EventBus.getDefault(), although onStart
     * checks registration against the default bus.
     */
    org.greenrobot.eventbus.EventBus eventBus;

    @BindView(R.id.lltPayMain)
    LinearLayout lltPayMain;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.cardNumberView)
    CardEditView cardNumberView;
    @BindView(R.id.monthView)
    TextView monthView;
    @BindView(R.id.yearView)
    TextView yearView;
    @BindView(R.id.cvvView)
    EditText cvvView;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtState)
    EditText edtState;
    @BindView(R.id.edtZip)
    EditText edtZip;
    @BindView(R.id.btnContinuePayment)
    Button btnContinuePayment;
    @BindView(R.id.lltSearchAutoComplete)
    LinearLayout lltSearchAutoComplete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created on first use by showProgress and reused after that, so there is at most one dialog
     * for this fragment.
     */
    private ProgressDialog progressDialog;
    /**
     * Both are copied from their views by validateInputs on each pay tap, so buildCardData always
     * sees the values that were just validated.
     */
    private String cardNumber, cvv;
    /**
     * expiryMonth is set only by the month popup, as a 1-based number string; expiryYear is set by
     * the year popup and then read again from yearView in validateInputs.
     */
    private String expiryYear, expiryMonth;
    /**
     * Stays null if the builder in onCreate throws; submitPayment's catch block then handles the
     * failed call.
     */
    private net.authorize.acceptsdk.AcceptSDKApiClient authorizeApi;
    /**
     * The order being paid, read from the arguments in onCreate; submitPayment writes the token
     * and billing fields into this same object.
     */
    private OrderRequest addOrderModel;
    private PlaceAutocompleteAdapter suggestionAdapter;
    private GoogleApiClient googleApiClient;
    /**
     * Request code that onActivityResult matches to pick out a place autocomplete result.
     */
    private static int placeRequestCode = 111;
    ApiClient appSession;

    /**
     * The order to pay goes into the arguments as "addOrderCompleteModel", which onCreate reads back.
     */
    public static FinalizePayFragment newInstance(OrderRequest addOrderModel) {
        FinalizePayFragment fragment = new FinalizePayFragment();
        Bundle args = new Bundle();
        args.putSerializable("addOrderCompleteModel", addOrderModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Card number, CVV and year are read from their views here, and expiryMonth is not, because it
     * only comes from the popup. The checks run in order: empty fields with a shake first, then
     * length checks. The method returns true only when both stages pass.
     */
    private boolean validateInputs() {
        cardNumber = cardNumberView.getCardNumber();
        cvv = cvvView.getText().toString();
        expiryYear = yearView.getText().toString();

        if (hasEmptyFields()) {
            btnContinuePayment.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
            return false;
        } else return validateCardAndCvv();
    }

    /**
     * Shows a toast for the first missing field only, in screen order from card to zip. The return
     * expression then tests every condition again, so the result is true if any field is missing.
     * A null card number, year or CVV is not counted as empty here. Address fields are trimmed, so
     * whitespace-only input counts as empty.
     */
    private boolean hasEmptyFields() {
        if (cardNumber != null && cardNumber.isEmpty()) {
            Toast.makeText(getActivity(), "Please enter Card number", Toast.LENGTH_SHORT).show();
        } else if (expiryMonth == null || expiryMonth.isEmpty()) {
            Toast.makeText(getActivity(), "Please select expiry month", Toast.LENGTH_SHORT).show();
        } else if (expiryYear != null && expiryYear.isEmpty()) {
            Toast.makeText(getActivity(), "Please select expiry year", Toast.LENGTH_SHORT).show();
        } else if (cvv != null && cvv.isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your CVV", Toast.LENGTH_SHORT).show();
        } else if (edtAddress.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your Address", Toast.LENGTH_SHORT).show();
        } else if (edtCity.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your City", Toast.LENGTH_SHORT).show();
        } else if (edtState.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your State", Toast.LENGTH_SHORT).show();
        } else if (edtZip.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your Zip code", Toast.LENGTH_SHORT).show();
        }

        return (cardNumber != null && cardNumber.isEmpty()) || (expiryMonth == null || expiryMonth.isEmpty()) || (expiryYear != null && expiryYear.isEmpty()) || (cvv != null && cvv.isEmpty()) || edtAddress.getText().toString().trim().isEmpty() || edtCity.getText().toString().trim().isEmpty() || edtState.getText().toString().trim().isEmpty() || edtZip.getText().toString().trim().isEmpty();
    }

    /**
     * Reports one error at a time, card before CVV. For example, a 12-digit card fails here even
     * when the CVV is fine. Only minimum lengths are checked: 13 digits for the card and 3 for the
     * CVV.
     */
    private boolean validateCardAndCvv() {
        if (cardNumber.length() < 13) {
            cardNumberView.requestFocus();
            cardNumberView.setError("Invalid Card Number");
        } else if (cvv.length() < 3) {
            cvvView.requestFocus();
            cvvView.setError("Invalid CVV");
        }
        else {
            return true;
        }

        btnContinuePayment.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
        return false;
    }

    /**
     * Builds an encryption-only transaction, so no charge is made at this step. The login id and
     * client key come from the stored payment info, which is read once for each value.
     */
    private net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject buildEncryptedTransaction() {

        net.authorize.acceptsdk.datamodel.merchant.ClientKeyBasedMerchantAuthentication encryptionKey = net.authorize.acceptsdk
                .datamodel.merchant.ClientKeyBasedMerchantAuthentication
                .createMerchantAuthentication(PrefsHelper.getPaymentInfo(getContext()).getLoginId(), PrefsHelper.getPaymentInfo(getContext()).getClientKey());


        return net.authorize.acceptsdk.datamodel.transaction.TransactionObject
                .createTransactionObject(net.authorize.acceptsdk.datamodel.transaction.TransactionType.SDK_TRANSACTION_ENCRYPTION)
                .cardData(buildCardData())
                .merchantAuthentication(encryptionKey)
                .build();
    }

    private net.authorize.acceptsdk.datamodel.transaction.CardData buildCardData() {

        // Passes month and year as the strings chosen in the popups, for example "3" and a
        // four-digit year.
        return new net.authorize.acceptsdk.datamodel.transaction.CardData.Builder(cardNumber, expiryMonth, expiryYear)
                .cvvCode(cvv)
                .build();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_pay, container, false);
        ButterKnife.bind(this, view);
        // With pan mode the window shifts to keep the focused field above the keyboard instead of
        // resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TypefaceManager.createRegular(getActivity()).applyToTextViews(((ViewGroup) view));
        btnContinuePayment.setTypeface(TypefaceManager.createBold(getContext()).typeface);

        // The phone input type gives a numeric keypad for the card number.
        cardNumberView.setInputType(InputType.TYPE_CLASS_PHONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The client is only built here; onStart connects it, and onStart always runs after this
        // method.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Places.GEO_DATA_API)
                .build();
        // This fragment is passed as the listener, so tapping a suggestion calls
        // onPredictionClick.
        suggestionAdapter = new PlaceAutocompleteAdapter(this, R.layout.item_autocomplete_search_view, googleApiClient, null, null);
        recyclerView.setAdapter(suggestionAdapter);
        lltSearchAutoComplete.setVisibility(View.GONE);

        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Scrolls down before each edit so the suggestion list below the address field
                // stays in view.
                scrollView.smoothScrollTo(edtAddress.getHeight(), scrollView.getHeight());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so typing shows the list and a
                // pure deletion hides it.
                if (count > 0) {
                    lltSearchAutoComplete.setVisibility(View.VISIBLE);
                    if (suggestionAdapter != null)
                        recyclerView.setAdapter(suggestionAdapter);
                } else
                    lltSearchAutoComplete.setVisibility(View.GONE);


                // The filter runs only for non-empty text while googleApiClient.isConnected() is true.
                // Otherwise it only logs.
                if (!s.toString().equals("") && googleApiClient.isConnected()) {
                    suggestionAdapter.getFilter().filter(s.toString());
                } else if (!googleApiClient.isConnected()) {
                    Log.e("", "NOT CONNECTED");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Amount on the button: total minus the largest of the three charges, never below zero
        float totalAmount;
        String amountText = "0.0";
        try {
            // Worked example: tax 2, platform fee 3, surcharge 1 and total 20 give a largest
            // charge of 3 and a label of "PAY $17.0". If any value fails to parse, amountText
            // stays "0.0".
            float tax = Float.parseFloat(addOrderModel.getTax(true));
            float platform = Float.parseFloat(addOrderModel.getPlatformFee());
            float surcharge = Float.parseFloat(addOrderModel.getSurcharge());
            float largestCharge = Math.max(tax, platform);
            largestCharge = Math.max(largestCharge, surcharge);


            float total = Float.parseFloat(addOrderModel.getTotal());
            totalAmount = Math.max(0, total - largestCharge);
            amountText = String.valueOf(totalAmount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        btnContinuePayment.setText("PAY $" + amountText);


        monthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu item ids are indexes into the months array, so the first name has id 0.
                String[] months = new DateFormatSymbols().getMonths();

                PopupMenu popup = new PopupMenu(getContext(), v);
                for (int i = 0; i < months.length; i++) {

                    popup.getMenu().add(Menu.NONE, i, i, months[i]);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        monthView.setText(item.getTitle());
                        // The 0-based id becomes a 1-based month, so choosing the third name (id
                        // 2) stores "3".
                        expiryMonth = String.valueOf(item.getItemId() + 1);
                        return true;
                    }
                });

                popup.show();


            }
        });

        yearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getContext(), v);
                // Lists 40 years starting from the current one. Every item has order 0, so they
                // show in the order added, earliest first.
                for (int i = 0; i < 40; i++) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.YEAR, i);
                    popup.getMenu().add(Menu.NONE, i, 0, String.valueOf(c.get(Calendar.YEAR)));
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        yearView.setText(item.getTitle());
                        expiryYear = String.valueOf(item.getTitle());
                        return true;
                    }
                });

                popup.show();

            }
        });


        btnContinuePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless validation passes; validateInputs has already shown the
                // reason to the user.
                if (!validateInputs()) {
                    return;
                }

                submitPayment();
            }
        });


        return view;
    }

    /**
     * Runs on a new thread because Geocoder.getFromLocation blocks. Only the first match is used,
     * and only city, state and zip are written; the street field is left as the caller set it. No
     * match, or any exception, leaves the fields unchanged, with only a stack trace printed.
     */
    public void geocodeAddress(double latitude, double longitude) {

        new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                try {
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() > 0) {
                        final Address address = addresses.get(0);
                        // View updates are posted to the UI thread because views may only be
                        // touched from it.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                edtCity.setText(address.getLocality());
                                edtState.setText(address.getAdminArea());
                                edtZip.setText(address.getPostalCode());
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with any other request code are ignored.
        if (requestCode == placeRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete.getPlace(getContext(), data);
                Log.i("PLACE_AUTOCOMPLETE", "Place: " + place.getName() + "Address " + place.getAddress());
                // Fills the street field as "name, address" from the chosen place, the same format
                // onPredictionClick uses.
                edtAddress.setText(place.getName() + ", " + place.getAddress());

                geocodeAddress(place.getLatLng().latitude, place.getLatLng().longitude);
            } else if (resultCode == com.google.android.gms.location.places.ui.PlaceAutocomplete.RESULT_ERROR) {
                // autocomplete finished with an error
                com.google.android.gms.location.places.ui.PlaceAutocomplete.getStatus(getContext(), data);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSession=ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
        paymentSubmitter = new PaymentSubmitter();
        if (getArguments() != null) {
            addOrderModel = ((OrderRequest) getArguments().getSerializable("addOrderCompleteModel"));
        }


        ((DashboardActivity) getActivity()).setActionIconsVisible(false);
        try {
            // Uses the sandbox environment with a 4000 ms connection timeout.
            authorizeApi = new net.authorize.acceptsdk.AcceptSDKApiClient.Builder(getActivity(), net.authorize.acceptsdk.AcceptSDKApiClient.Environment.SANDBOX)
                    .connectionTimeout(4000)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPredictionClick(ArrayList<PlaceAutocompleteAdapter.Prediction> prediction, int position) {

        try {
            if (prediction != null) {
                String placeId = String.valueOf(prediction.get(position).placeId);
                // look up the chosen place by its id
                Places.GeoDataApi.getPlaceById(googleApiClient, placeId).setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        // Only a single matching place is applied. On success the suggestion panel
                        // and keyboard are hidden, and otherwise the user gets a generic toast.
                        if (places.getCount() == 1) {
                            edtAddress.setText(places.get(0).getName() + ", " + places.get(0).getAddress());

                            geocodeAddress(places.get(0).getLatLng().latitude, places.get(0).getLatLng().longitude);
                            lltSearchAutoComplete.setVisibility(View.GONE);
                            AppUtils.hideKeyboard(getActivity());

                        } else {
                            Toast.makeText(getContext(), "something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } catch (Exception e) {

        }

    }


    /**
     * The progress dialog is shown before the token request. The error callback, an empty token
     * and the catch block hide it.
     */
    public void submitPayment() {
        // The dialog is shown before the request starts, so each path below must hide it or leave
        // it for the report events.
        showProgress();
        try {
            net.authorize.acceptsdk.datamodel.transaction.EncryptTransactionObject transactionRequest = buildEncryptedTransaction();

            authorizeApi.getTokenWithRequest(transactionRequest, new net.authorize.acceptsdk.datamodel.transaction.callbacks.EncryptTransactionCallback() {
                @Override
                public void onEncryptionFinished(net.authorize.acceptsdk.datamodel.transaction.response.EncryptTransactionResponse response) {
                    Log.d("TokenFromAuthorize", "data_descriptor" + response.getDataDescriptor());
                    // A non-empty token leaves the dialog showing; onReportSuccess or
                    // onReportFailure hides it later.
                    if (!TextUtils.isEmpty(response.getDataValue())) {

                        // The trimmed street field is written as both the order address and the
                        // billing address before the order goes to paymentSubmitter.
                        addOrderModel.setPaymentToken(response.getDataValue());
                        addOrderModel.setAddress(edtAddress.getText().toString().trim());
                        addOrderModel.setBillingAddress(edtAddress.getText().toString().trim());
                        addOrderModel.setBillingCity(edtCity.getText().toString().trim());
                        addOrderModel.setBillingState(edtState.getText().toString().trim());
                        addOrderModel.setBillingZip(edtZip.getText().toString().trim());
                        paymentSubmitter.submitPayment(appSession,addOrderModel, PrefsHelper.getUserInfo(getContext()));
                    } else {
                        hideProgress();
                        showSnackbar("Error making payment, please try again.");
                    }
                }

                @Override
                public void onErrorReceived(net.authorize.acceptsdk.datamodel.transaction.response.ErrorTransactionResponse error) {
                    hideProgress();
                    net.authorize.acceptsdk.datamodel.common.Message errorMessage = error.getFirstErrorMessage();
                    Log.d("TokenFromAuthorize", "ERROR: " + "\n" + errorMessage.getMessageText());
                    // Picks the field to shake by matching words in the error text: "card" shakes
                    // the card number, "date" shakes month and year, and any other text shakes
                    // nothing. The message is always shown.
                    if (errorMessage.getMessageText().contains("card")) {
                        cardNumberView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
                    } else if (errorMessage.getMessageText().contains("date")) {
                        monthView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
                        yearView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
                    }
                    showSnackbar(errorMessage.getMessageText());
                }
            });
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * The order is paid: the patient is taken to their order history, where it now shows, with
     * the cart screens dropped from the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportSuccess(ReportSuccess event) {
        hideProgress();
        Toast.makeText(getContext(), event.getReport().getMessage(), Toast.LENGTH_SHORT).show();
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every back-stack entry before the order
        // history is opened.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        DashboardActivity.switchFragment(getActivity(), PatientOrderHistoryFragment.newInstance(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportFailure(ReportFailure event) {
        hideProgress();
        showSnackbar(event.getMessage());
    }

    /**
     * Title and message are set again on each call, so the reused dialog always shows the
     * please-wait text. It is cancelable, so the user can dismiss it while a request is still
     * running.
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

    /**
     * Safe to call when no dialog exists or it is already hidden, which lets several failure paths
     * call it without checks.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Hides the keyboard first so the snackbar, anchored to lltPayMain, is not covered. Any
     * exception is swallowed, for example when getActivity() returns null after the fragment is
     * detached.
     */
    public void showSnackbar(String message) {
        try {

            View view = getActivity().getCurrentFocus();

            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Snackbar.make(lltPayMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();

        try {
            // Registration is skipped when EventBus.getDefault().isRegistered(this) is already true. Any exception
            // is only logged.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                // Pairs with the unregister in onStop, so report events are handled only while the
                // fragment is started.
                eventBus.register(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        // Unregisters before calling super, mirroring the order of steps in onStart.
        eventBus.unregister(this);
        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the suggestions on pause means a returning user does not see a stale list.
        lltSearchAutoComplete.setVisibility(View.GONE);
        AppUtils.hideKeyboard(getActivity());
    }


}
