/*
 * Collects where and when an order is to be served: street lines, city, state and zip, plus a
 * choice between serving now and a scheduled date and time. Typing in the address field feeds a
 * places autocomplete list. Picking a suggestion or a place-picker result geocodes the point on a
 * background thread to fill city, state and zip. Continue runs local checks, then a zip code
 * request; the @Subscribe handlers hide the progress and either copy the fields into the Order and
 * open the patient list, or show the message. When an order id is passed, the address fields are
 * locked and filled from an order address lookup.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info.actions.PatientInfoActions;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info_list.view.NursePatientInfoListFragment;
import com.qualavan.NurseModule.model.order.Order;
import com.qualavan.R;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.TypefaceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PatientInfoFragment extends BaseFragmentActivity implements PlaceAutoCompleteAdapter.OnPredictionClickListener {

    /**
     * Request code matched in onActivityResult to recognise place-picker results; any other code
     * is ignored there.
     */
    static int placeRequestCode = 111;
    @BindView(R.id.lltPatientInfoMain)
    LinearLayout lltPatientInfoMain;
    @BindView(R.id.lltAdditionalInfo)
    LinearLayout lltAdditionalInfo;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btnContinuePayment)
    Button btnContinuePayment;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtAddress2)
    EditText edtAddress2;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtState)
    EditText edtState;
    @BindView(R.id.edtZip)
    EditText edtZip;
    @BindView(R.id.lltDate)
    LinearLayout lltDate;
    @BindView(R.id.txtMonth)
    TextView txtMonth;
    @BindView(R.id.txtDayOfMonth)
    TextView txtDayOfMonth;
    @BindView(R.id.txtYear)
    TextView txtYear;
    @BindView(R.id.lltTime)
    LinearLayout lltTime;
    @BindView(R.id.txtHour)
    TextView txtHour;
    @BindView(R.id.txtMinute)
    TextView txtMinute;
    @BindView(R.id.radioNow)
    RadioButton radioNow;
    @BindView(R.id.radioAhead)
    RadioButton radioAhead;
    @BindView(R.id.lltSearchAutoComplete)
    LinearLayout lltSearchAutoComplete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clear)
    ImageView clear;
    /**
     * Suggestion list shown in recyclerView, built with this fragment, which implements its
     * prediction click listener.
     */
    PlaceAutoCompleteAdapter autocompleteAdapter;
    EventBus eventBus;
    /**
     * Places client built in onCreateView, connected in onStart and disconnected in onStop;
     * autocomplete filtering is skipped while it is not connected.
     */
    GoogleApiClient googleApiClient;
    /**
     * Order passed in through the arguments, or null when newInstance got none; onZipCodeValid
     * writes the entered address and schedule into it before handing it on.
     */
    Order orderModel;
    PatientInfoActions patientInfoActions = new PatientInfoActions();
    ApiClient userSession;
    String TAG = "PatientInfoFragment";
    /**
     * Holds the scheduled moment. The date picker replaces it with a new Calendar; the time picker
     * then sets hour and minute on whichever Calendar is stored, with seconds and milliseconds
     * zeroed.
     */
    Calendar selectedDateTime = Calendar.getInstance();
    /**
     * Both flags must be true for a scheduled order to pass validateInputs; checking radioNow
     * clears them.
     */
    boolean dateSelected = false;
    boolean timeSelected = false;
    ProgressDialog progressDialog;
    /**
     * "-1" means no existing order; any other value locks the address fields and triggers an
     * address lookup.
     */
    private String orderId = "-1";


    public PatientInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the order id and, when given, the order into the arguments under the keys that
     * onCreate reads back.
     */
    public static PatientInfoFragment newInstance(Order model, String OrderId) {
        PatientInfoFragment patientInfoFragment = new PatientInfoFragment();
        Bundle args = new Bundle();
        args.putString("OrderId", OrderId);
        if (model != null) {
            args.putSerializable("addOrderCompleteModel", model);
        }
        patientInfoFragment.setArguments(args);
        return patientInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderModel stays null and orderId keeps "-1"; a missing OrderId key
        // also falls back to "-1".
        if (getArguments() != null) {
            orderModel = (Order) getArguments().getSerializable("addOrderCompleteModel");
            orderId = getArguments().getString("OrderId", "-1");
        }
        userSession = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.content_patient_info, container, false);
        // Binding must happen before any bound field below is touched, or those fields are still
        // null.
        ButterKnife.bind(this, rootView);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) rootView);
        radioNow.setTypeface(TypefaceManager.createBlack(getContext()).typeface);
        radioAhead.setTypeface(TypefaceManager.createBlack(getContext()).typeface);
        btnContinuePayment.setTypeface(TypefaceManager.createBold(getContext()).typeface);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        lltAdditionalInfo.setVisibility(View.GONE);
        // Only the geo data API is added; connection happens in onStart, so suggestions start once
        // the fragment is started.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Places.GEO_DATA_API)
                .build();
        autocompleteAdapter = new PlaceAutoCompleteAdapter(PatientInfoFragment.this,
                R.layout.item_autocomplete_search_view, googleApiClient, null, null);
        recyclerView.setAdapter(autocompleteAdapter);

        lltSearchAutoComplete.setVisibility(View.GONE);

        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A locked address (an existing order's) gets no suggestions.
                if (!edtAddress.isFocusable()) {
                    return;
                }
                // count is the number of characters just inserted. Typing shows the clear button
                // and suggestion panel, while a deletion (count 0) hides them even if text
                // remains.
                if (count > 0) {
                    clear.setVisibility(View.VISIBLE);
                    lltSearchAutoComplete.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                    lltSearchAutoComplete.setVisibility(View.GONE);
                }
                // suggestions come from the places API while its client is connected
                if (!s.toString().equals("") && googleApiClient.isConnected()) {
                    autocompleteAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtAddress.setText("");
                lltSearchAutoComplete.setVisibility(View.GONE);
                clear.setVisibility(View.GONE);
            }
        });


        lltDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // c is the current moment, used both as the dialog's initial date and as its lower
                // bound, so days before today cannot be picked.
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {


                        try {


                            // A new Calendar starts at the current time of day; only year, month
                            // and day are replaced. DatePicker months are zero-based like
                            // Calendar.MONTH, so month 0 maps straight to the first month.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, month);
                            calendar.set(Calendar.DAY_OF_MONTH, day);

                            selectedDateTime = calendar;
                            dateSelected = true;


                            // Shown as a two-digit day, the full month name and a four-digit year
                            // in the device locale; for example, day 5 is shown as "05".
                            SimpleDateFormat day_ = new SimpleDateFormat("dd", Locale.getDefault());
                            txtDayOfMonth.setText("" + day_.format(calendar.getTime()));


                            SimpleDateFormat month_ = new SimpleDateFormat("MMMM", Locale.getDefault());
                            txtMonth.setText("" + month_.format(calendar.getTime()));


                            SimpleDateFormat year_ = new SimpleDateFormat("yyyy", Locale.getDefault());
                            txtYear.setText("" + year_.format(calendar.getTime()));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMinDate(c.getTimeInMillis());
                dialog.show();
            }
        });


        lltTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Captured when the dialog opens, not when a time is confirmed; final so the
                // listener can compare against it.
                final Calendar now = Calendar.getInstance(TimeZone.getDefault());

                TimePickerDialog tpd = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        // hourOfDay arrives as 0–23 even though the dialog uses the 12-hour layout
                        // (last argument false).
                        selectedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selectedDateTime.set(Calendar.MINUTE, minute);
                        selectedDateTime.set(Calendar.SECOND, 0);
                        selectedDateTime.set(Calendar.MILLISECOND, 0);

                        now.set(Calendar.SECOND, 0);
                        now.set(Calendar.MILLISECOND, 0);

                        // Strictly later than now is required: picking the current minute gives
                        // equal millis once seconds are zeroed, and is refused with a toast. The
                        // date part is whatever selectedDateTime holds, so the same time passes on
                        // a later picked day.
                        if (selectedDateTime.getTimeInMillis() > now.getTimeInMillis()) {
                            timeSelected = true;

                            // Values are shown unpadded; for example, 9:05 shows "9" and "5".
                            txtHour.setText("" + hourOfDay);
                            txtMinute.setText("" + minute);

                        } else {
                            Toast.makeText(getContext(), "Please select time in future", Toast.LENGTH_SHORT).show();

                        }
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
                tpd.show();
            }
        });

        // setOnClickListener makes a view clickable, so these calls must come after the listeners
        // above to keep the pickers disabled until "ahead" is chosen.
        lltDate.setClickable(false);
        lltTime.setClickable(false);

        radioNow.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing now drops any picked schedule and restores the placeholder labels, so
                // validateInputs no longer needs a date or time.
                if (isChecked) {
                    dateSelected = false;
                    timeSelected = false;
                    txtDayOfMonth.setText("DAY");
                    txtMonth.setText("MONTH");
                    txtYear.setText("YEAR");

                    txtHour.setText("HOUR");
                    txtMinute.setText("MIN");


                    lltDate.setClickable(false);
                    lltTime.setClickable(false);
                } else {

                    lltDate.setClickable(true);
                    lltTime.setClickable(true);

                }
            }
        });

        // Enables the pickers only while scheduling ahead is checked.
        radioAhead.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lltDate.setClickable(true);
                    lltTime.setClickable(true);
                } else {
                    lltDate.setClickable(false);
                    lltTime.setClickable(false);
                }
            }
        });


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        btnContinuePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInputs returns true when something is missing, so a true result stops
                // here after its toast.
                if (validateInputs()) {
                    return;
                }

                // Progress stays up until one of the @Subscribe handlers hides it; without network
                // nothing is sent.
                if (isNetworkAvailable()) {
                    showProgress();
                    patientInfoActions.validateZipCode(userSession, edtZip.getText().toString().trim());

                } else {
                    hideProgress();
                    showSnackbar(getResources().getString(R.string.network_error));
                }

            }
        });

        // For an existing order, setFocusable(false) keeps the fields from being edited and makes
        // the address watcher ignore the filled-in text.
        if (!orderId.equalsIgnoreCase("-1")) {

            edtAddress.setFocusable(false);
            edtAddress2.setFocusable(false);
            edtCity.setFocusable(false);
            edtState.setFocusable(false);
            edtZip.setFocusable(false);
            loadOrderAddressIfOnline(orderId);
            Log.e("Patient orderID", "" + orderId);

        }


        return rootView;
    }


    /**
     * Fetches the order's address when online and shows progress until onOrderAddressLoaded or
     * onOrderAddressFailed hides it; offline it only shows the network error.
     */
    private void loadOrderAddressIfOnline(String orderid) {
        if (isNetworkAvailable()) {
            showProgress();
            patientInfoActions.loadOrderAddress(userSession, orderid);

        } else {
            showSnackbar(getResources().getString(R.string.network_error));
        }
    }

    /**
     * Returns true when input is incomplete. The if-chain shows one toast for the first missing
     * item, in the order address, city, state, zip, schedule; address2 is optional. Example: all
     * text filled, ahead checked, date picked but no time gives "Please schedule time" and true.
     */
    private boolean validateInputs() {

        if (edtAddress.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your Address", Toast.LENGTH_SHORT).show();
        } else if (edtCity.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your City", Toast.LENGTH_SHORT).show();
        } else if (edtState.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your State", Toast.LENGTH_SHORT).show();
        } else if (edtZip.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your Zip code", Toast.LENGTH_SHORT).show();
        } else if (radioAhead.isChecked()) {
            if (!dateSelected || !timeSelected)
                Toast.makeText(getActivity(), "Please schedule time", Toast.LENGTH_SHORT).show();

        }


        // The same conditions are checked again for the result; && binds tighter than ||, so the
        // last term is ahead checked and either date or time missing.
        return edtAddress.getText().toString().trim().isEmpty() ||
                edtCity.getText().toString().trim().isEmpty() ||
                edtState.getText().toString().trim().isEmpty() ||
                edtZip.getText().toString().trim().isEmpty() ||
                (radioAhead.isChecked()) && (!dateSelected || !timeSelected);

    }

    /**
     * Reverse-geocodes a point into city, state and zip. Geocoder.getFromLocation blocks, so it
     * runs on a new thread and asks for at most one result.
     */
    public void geocodeLocation(final double lat, final double lng) {

        new Thread() {
            public void run() {
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                try {
                    List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (addresses != null && addresses.size() > 0) {
                        final Address address = addresses.get(0);

                        // Views may only be changed on the main thread, so the found address is
                        // applied through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                edtCity.setText(address.getLocality());
                                edtState.setText(address.getAdminArea());
                                edtZip.setText(address.getPostalCode());
                                orderModel.setDistance(lat);
                                orderModel.setRating(lng);
                            }
                        });


                    }
                } catch (Exception e) {
                    // Any geocoder failure, such as no network, leaves the fields unchanged.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On success, the display text is the name and address joined by ", ", and the coordinates
        // are geocoded to fill the remaining fields.
        if (requestCode == placeRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = com.google.android.gms.location.places.ui.PlaceAutocomplete.getPlace(getContext(), data);
                Log.i(TAG, "Place: " + place.getName() + "Address " + place.getAddress());
                edtAddress.setText(place.getName() + ", " + place.getAddress());

                double lat = place.getLatLng().latitude;
                double lon = place.getLatLng().longitude;
                geocodeLocation(lat, lon);


            } else if (resultCode == com.google.android.gms.location.places.ui.PlaceAutocomplete.RESULT_ERROR) {
                Status status = com.google.android.gms.location.places.ui.PlaceAutocomplete.getStatus(getContext(), data);
                Log.i(TAG, status.getStatusMessage());
            }
        }


    }

    /**
     * Resolves the tapped suggestion's place id to a full place, then fills the address the same
     * way as onActivityResult and closes the panel and keyboard.
     */
    @Override
    public void onPredictionSelected(ArrayList<PlaceAutoCompleteAdapter.Prediction> mResultList, int position) {

        if (mResultList != null) {
            try {

                final String placeId = String.valueOf(mResultList.get(position).placeId);
                Places.GeoDataApi.getPlaceById(googleApiClient, placeId).setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {

                        // Exactly one place is expected for an id; zero or several show a generic
                        // error toast.
                        if (places.getCount() == 1) {
                            edtAddress.setText(places.get(0).getName() + ", " + places.get(0).getAddress());
                            geocodeLocation(places.get(0).getLatLng().latitude, places.get(0).getLatLng().longitude);

                            lltSearchAutoComplete.setVisibility(View.GONE);
                            AppUtils.hideKeyboard(getActivity());
                        } else {
                            Toast.makeText(getContext(), "something went wrong", Toast.LENGTH_SHORT).show();
                        }

                    }

                });

            } catch (Exception e) {

            }

        }

    }


    /**
     * The zip is served: what was entered goes into the order, and the patients come next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZipCodeValid(com.qualavan.fetchpatient.FetchPatientSuccess result) {
        hideProgress();
        String address2 = edtAddress2.getText().toString().trim();
        // Address2 is appended only when non-empty: "A" with "B" gives "A, B", and "A" with ""
        // gives "A".
        orderModel.setAddress(edtAddress.getText().toString().trim() + (address2.isEmpty() ? "" : ", " + address2));
        orderModel.setCity(edtCity.getText().toString().trim());
        orderModel.setStateCode(edtState.getText().toString().trim());
        orderModel.setZipCode(edtZip.getText().toString().trim());
        // When "now" is chosen, delivery date and time are sent as empty strings; otherwise the
        // time uses HH:mm:ss, so 9:05 becomes "09:05:00".
        orderModel.setDeliveryDate(radioAhead.isChecked() ? AppUtils.dateFormat.format(selectedDateTime.getTime()) : "");
        orderModel.setDeliveryTime(radioAhead.isChecked() ? new SimpleDateFormat("HH:mm:ss", Locale.US).format(selectedDateTime.getTime()) : "");
        NurseDashboardActivity.showFragment(getActivity(), NursePatientInfoListFragment.newInstance(orderModel), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZipCodeRefused(com.qualavan.fetchpatient.FetchPatientResult result) {
        hideProgress();
        showSnackbar(result.getMessage());
    }

    /**
     * The existing order's address fills the locked fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderAddressLoaded(com.qualavan.api.patient.lookup.PatientLookupResult result) {
        // setText here also passes through the address watcher, which returns early because the
        // fields were made unfocusable.
        hideProgress();
        edtAddress.setText(result.getData().getAddress());
        edtCity.setText(result.getData().getCity());
        edtState.setText(result.getData().getState());
        edtZip.setText(result.getData().getZipCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderAddressFailed(com.qualavan.api.patient.lookup.StatusMessage result) {
        hideProgress();
        showSnackbar(result.getMessage());
    }

    /**
     * One dialog is created lazily and reused, and each call re-sets its texts before showing it.
     * It is cancelable, so the back key can dismiss it before a result arrives.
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
        // Does nothing when no dialog was ever created or it is already gone, so handlers can call
        // it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showSnackbar(String text) {
        try {
            // The keyboard is hidden first so it does not cover the snackbar, which is anchored to
            // the main layout. Any exception, such as getActivity() returning null after detach,
            // is ignored.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltPatientInfoMain, text, Snackbar.LENGTH_SHORT).show();
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers for the result events and connects places each time the fragment starts;
        // onStop undoes both, so events posted while stopped do not reach this fragment.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                this.eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();

        this.eventBus.unregister(this);
        googleApiClient.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);
        lltSearchAutoComplete.setVisibility(View.GONE);
        AppUtils.hideKeyboard(getActivity());
    }
}
