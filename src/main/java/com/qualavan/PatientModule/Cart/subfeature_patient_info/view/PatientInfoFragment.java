/*
 * Collects an address and a choice between now and a scheduled time for an order, then has the zip
 * code checked before moving on. Typing in the address field filters Google Places suggestions.
 * Picking one, or a place returned to onActivityResult, fills the address and starts a background
 * reverse geocode, which fills city, state, zip and the order's coordinates. Continue validates
 * the form and sends the zip through PatientInfoApi. The answer arrives as an EventBus event, and
 * on success the fields are copied into the order and PatientInfoListFragment opens.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_info.view;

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

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.PatientModule.Cart.subfeature_patient_info.api.PatientInfoApi;
import com.qualavan.PatientModule.Cart.subfeature_patient_info_list.view.PatientInfoListFragment;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.model.order.OrderRequest;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.fetchpatient.FetchPatientResult;
import com.qualavan.fetchpatient.FetchPatientSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Serves as its own OnPredictionClickListener: onCreateView passes this fragment to the
 * PlaceAutocompleteAdapter, and onPredictionClick receives the suggestion list and the tapped
 * position.
 */
public class PatientInfoFragment extends BaseFragmentActivity implements PlaceAutocompleteAdapter.OnPredictionClickListener{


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
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.imgBack)
    ImageView imgBack;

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
    @BindView(R.id.lltPatientInfoMain)
    LinearLayout lltPatientInfoMain;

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
     * Created on the first showProgress call and reused after that; it stays null until then, and
     * hideProgress checks for this.
     */
    ProgressDialog progressDialog;

    PlaceAutocompleteAdapter placesAdapter;
    GoogleApiClient googleApiClient;
    /**
     * Order read from the arguments in onCreate. reverseGeocode writes its coordinates into it,
     * and onZipCodeValid writes the address and time before passing it to PatientInfoListFragment.
     */
    OrderRequest addOrderModel;
    /**
     * Set from ApiClient.getInstance() in onCreate and sent together with the zip to
     * PatientInfoApi when Continue is pressed.
     */
    ApiClient userSession;
    EventBus eventBus;



    PatientInfoApi patientInfoApi = new PatientInfoApi();
    /**
     * onActivityResult reacts only to results that carry this request code.
     */
    static int placeRequestCode =111;

    String TAG = PatientInfoFragment.class.getSimpleName();
    /**
     * Holds the scheduled moment. The date picker replaces it with a new Calendar that has the
     * chosen date and the current time of day, and the time picker then sets hour and minute on it
     * in place. onZipCodeValid formats it only when radioAhead is checked.
     */
    Calendar selectedDateTime = Calendar.getInstance();

    /**
     * While radioAhead is checked, validateForm blocks Continue until both flags are true; the
     * pickers set them, and checking radioNow resets them to false.
     */
    boolean dateSelected = false;
    boolean timeSelected = false;

    /**
     * With a null order the key is left out, and addOrderModel stays null after onCreate().
     */
    public static PatientInfoFragment newInstance(OrderRequest orderCompleteModel){
        PatientInfoFragment patientInfoFragment = new PatientInfoFragment();
        Bundle bundle = new Bundle();
        if (orderCompleteModel!=null){
            // onCreate reads the order back under this same key.
            bundle.putSerializable("addOrderCompleteModel",orderCompleteModel);
        }
        patientInfoFragment.setArguments(bundle);
        return patientInfoFragment;
    }


    /**
     * Returns true when something is missing, so the Continue handler stops on true. The if-chain
     * shows a toast only for the first failing check, in field order, and the return expression
     * repeats the same checks. For example, an empty city and an empty zip show only the city
     * message.
     */
    private boolean validateForm() {

        if (edtAddress.getText().toString().trim().isEmpty()){
            Toast.makeText(getActivity(), "Please enter your Address", Toast.LENGTH_SHORT).show();

        } else if (edtCity.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your City", Toast.LENGTH_SHORT).show();
        } else if (edtState.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your State", Toast.LENGTH_SHORT).show();
        }
        else if (edtZip.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please enter your Zip code", Toast.LENGTH_SHORT).show();
        }  else if (radioAhead.isChecked() && (!dateSelected || !timeSelected)) {
            Toast.makeText(getActivity(), "Please schedule time", Toast.LENGTH_SHORT).show();
        }


       // && binds tighter than ||, so the last term reads as (radioAhead checked and a flag
       // missing).
       return edtAddress.getText().toString().trim().isEmpty() ||
               edtCity.getText().toString().trim().isEmpty() ||
                edtState.getText().toString().trim().isEmpty() ||
                edtZip.getText().toString().trim().isEmpty() ||
               radioAhead.isChecked() && (!dateSelected || !timeSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_patient_info, container, false);
        // Fills the @BindView fields from the inflated view; every listener below uses those
        // fields, so this step must come first.
        ButterKnife.bind(this, view);

        // Applies the regular typeface across the whole view tree, then overrides the radio
        // buttons with black and the Continue button with bold.
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);
        radioNow.setTypeface(TypefaceManager.createBlack(getContext()).typeface);
        radioAhead.setTypeface(TypefaceManager.createBlack(getContext()).typeface);
        btnContinuePayment.setTypeface(TypefaceManager.createBold(getContext()).typeface);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // client for the places API, built with the places API enabled
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Places.GEO_DATA_API)
                .build();

        // Suggestions appear in the RecyclerView through this adapter, which gets this fragment as
        // listener and the Places client for its queries.
        placesAdapter = new PlaceAutocompleteAdapter(this, R.layout.item_autocomplete_search_view, googleApiClient, null, null);
        recyclerView.setAdapter(placesAdapter);
        lltSearchAutoComplete.setVisibility(View.GONE);

        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, not the text length. Typing "a"
                // gives 1 and shows the list and the clear button; a backspace gives 0 and hides
                // them, even if text remains.
                if (count>0){
                    clear.setVisibility(View.VISIBLE);
                    lltSearchAutoComplete.setVisibility(View.VISIBLE);
                    // Re-attaches the adapter on every insertion.
                    if (placesAdapter!=null)
                    recyclerView.setAdapter(placesAdapter);
                }else {
                    clear.setVisibility(View.GONE);
                    lltSearchAutoComplete.setVisibility(View.GONE);
                }
                // filter suggestions only while the client is connected
                if (!s.toString().equals("") && googleApiClient.isConnected()) {
                    // Filter.filter runs in the background, so results arrive after this call
                    // returns.
                    placesAdapter.getFilter().filter(s.toString());
                } else if (!googleApiClient.isConnected()) {
                    Log.e("", "NOT CONNECTED");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") itself fires onTextChanged with count 0, which already hides the
                // list and the clear button; the next two lines also hide them directly.
                edtAddress.setText("");
                lltSearchAutoComplete.setVisibility(View.GONE);
                clear.setVisibility(View.GONE);
            }
        });

        lltDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current moment is both the dialog's starting date and its minimum date.
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        try {
                            // getInstance() starts at the current time and only year, month and
                            // day are replaced, so the time of day stays the current one until the
                            // time picker sets it.
                            Calendar mcalendar = Calendar.getInstance();
                            mcalendar.set(Calendar.YEAR, year);
                            mcalendar.set(Calendar.MONTH, month);
                            mcalendar.set(Calendar.DATE, dayOfMonth);
                            // The new Calendar replaces the field, so an hour and minute picked
                            // before the date are dropped and the current time of day returns,
                            // while timeSelected stays true.
                            selectedDateTime = mcalendar;
                            dateSelected = true;
                            // Shows the day as two digits, the month as its full name in the
                            // default locale and the year as four digits.
                            txtDayOfMonth.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(mcalendar.getTime()));
                            txtMonth.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(mcalendar.getTime()));
                            txtYear.setText(new SimpleDateFormat("yyyy", Locale.getDefault()).format(mcalendar.getTime()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                // With now as the minimum, days before today can't be picked.
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        lltTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured when the dialog opens and compared when a time is set. It also supplies
                // the initial hour and minute, and false shows a 12-hour clock.
                final Calendar now = Calendar.getInstance(TimeZone.getDefault());
                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        selectedDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        selectedDateTime.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are zeroed on both sides so the comparison
                        // works per minute. At 10:30:45 on today's date, choosing 10:30 gives
                        // equal values and is rejected, while 10:31 is accepted.
                        selectedDateTime.set(Calendar.SECOND, 0);
                        selectedDateTime.set(Calendar.MILLISECOND, 0);
                        now.set(Calendar.SECOND, 0);
                        now.set(Calendar.MILLISECOND, 0);
                        // If no date was picked yet, selectedDateTime still holds the date from
                        // when the fragment was created, so only a later time on that day passes.
                        if (selectedDateTime.getTimeInMillis()>now.getTimeInMillis()) {
                            timeSelected =  true;
                            // No zero padding is added: 9:05 shows as "9" and "5". hourOfDay runs
                            // 0 to 23, so afternoon hours show as, for example, 14, even on the
                            // 12-hour dialog.
                            txtHour.setText(String.valueOf(hourOfDay));
                            txtMinute.setText(String.valueOf(minute));
                        }else{
                            Toast.makeText(getContext(), "Please select time in future", Toast.LENGTH_SHORT).show();

                        }
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
                timePickerDialog.show();
            }
        });


        // Both pickers start hidden; the radio listeners below show them only for a scheduled
        // time.
        lltDate.setVisibility(View.GONE);
        lltTime.setVisibility(View.GONE);
        radioNow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing "now" clears both flags and restores the placeholder labels, so
                // switching back to radioAhead needs a fresh date and time.
                if (isChecked){
                    dateSelected = false;
                    timeSelected = false;
                    txtDayOfMonth.setText("DAY");
                    txtMonth.setText("MONTH");
                    txtYear.setText("YEAR");
                    txtHour.setText("HOUR");
                    txtMinute.setText("MIN");
                    lltDate.setVisibility(View.GONE);
                    lltTime.setVisibility(View.GONE);
                }else {
                    // radioNow becoming unchecked shows the pickers, just as radioAhead becoming
                    // checked does.
                    lltDate.setVisibility(View.VISIBLE);
                    lltTime.setVisibility(View.VISIBLE);
                }
            }
        });
        radioAhead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    lltDate.setVisibility(View.VISIBLE);
                    lltTime.setVisibility(View.VISIBLE);
                }else {
                    lltDate.setVisibility(View.GONE);
                    lltTime.setVisibility(View.GONE);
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
                // True means something is missing; validateForm has already shown its toast.
                if(validateForm())
                {
                    return;
                }else {

                    if (isNetworkAvailable()) {
                        showProgress();
                        // The reply hides the dialog.
                        patientInfoApi.validateZipCode(userSession, edtZip.getText().toString().trim());
                    } else {
                        // Dismisses any dialog still showing from an earlier attempt before the
                        // snackbar shows the network error text.
                        hideProgress();
                        showSnackbar(getResources().getString(R.string.network_error));
                    }
                }
            }
        });


        return view;
    }



    /**
     * Looks up the address for a coordinate off the main thread, because Geocoder.getFromLocation
     * blocks. It then writes city, state and zip to the views on the UI thread. It is called from
     * onActivityResult and onPredictionClick.
     */
    public void reverseGeocode(final double latitude,final  double longitude){

        new Thread(){
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                try {

                    // Asks for at most one result, and only the first is used.
                    List<Address> addressList = geocoder.getFromLocation(latitude,longitude,1);
                    // A null or empty list leaves the fields and the order unchanged, as does any
                    // exception, which is only printed.
                    if (addressList!=null && addressList.size()>0){
                        final Address address = addressList.get(0);

                    // Views may only be changed on the UI thread, so the writes are posted there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                edtCity.setText(address.getLocality());
                                edtState.setText(address.getAdminArea());
                                edtZip.setText(address.getPostalCode());
                                // Stores the coordinates passed in, not ones taken from the
                                // geocoder result.
                                addOrderModel.setLatitude(latitude);
                                addOrderModel.setLongitude(longitude);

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

        // Other request codes are ignored, and so are cancelled results.
        if (requestCode == placeRequestCode) {
            if (resultCode == Activity.RESULT_OK) {

                Place place = PlaceAutocomplete.getPlace(getContext(), data);
                Log.i(TAG, "Place: " + place.getName() + "Address " + place.getAddress());
                // Setting the text fires the TextWatcher, which shows the suggestion list and
                // starts a new filter.
                edtAddress.setText(place.getName()+", "+place.getAddress());
                // latitude and longitude of the picked place
                reverseGeocode(place.getLatLng().latitude,place.getLatLng().longitude);

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // The error status is only logged; the fields stay as they were.
                Status status = PlaceAutocomplete.getStatus(getContext(), data);
                Log.i(TAG, status.getStatusMessage());
            }
        }
    }

    /**
     * The cast requires getActivity() to be a DashboardActivity; any other host throws ClassCastException
     * here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments()!=null)
            addOrderModel = ((OrderRequest)getArguments().getSerializable("addOrderCompleteModel"));

        userSession = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();

        ((DashboardActivity)getActivity()).setActionIconsVisible(false);

    }


    @Override
    public void onPredictionClick(final ArrayList<PlaceAutocompleteAdapter.Prediction> resultList, final int position) {
        if (resultList != null) {
            // Exceptions raised while starting the lookup, such as a position outside the list,
            // are caught and dropped without any message.
            try {
                final String placeId = String.valueOf(resultList.get(position).placeId);
                // look up the selected prediction's place details
                Places.GeoDataApi.getPlaceById(googleApiClient, placeId).setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        // A lookup by one id is expected to return a single place; any other
                        // count, including zero, shows a generic toast.
                        if (places.getCount() == 1) {
                            // setText fires the TextWatcher, which shows the suggestion list
                            // again, so the list is hidden below once the reverse geocode has
                            // started.
                            edtAddress.setText(places.get(0).getName() + ", " + places.get(0).getAddress());
                            reverseGeocode(places.get(0).getLatLng().latitude, places.get(0).getLatLng().longitude);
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
     * The zip is served: what was entered goes into the order, and the patients of the order come
     * next.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZipCodeValid(FetchPatientSuccess event) {
        // Runs on the main thread as the annotation requests, so the views can be read directly.
        hideProgress();
        // Values are trimmed, matching what validateForm checked.
        addOrderModel.setAddress(edtAddress.getText().toString().trim());
        addOrderModel.setCity(edtCity.getText().toString().trim());
        addOrderModel.setState(edtState.getText().toString().trim());
        addOrderModel.setZipCode(edtZip.getText().toString().trim());
        // "Now" stores an empty string, and a scheduled time is formatted with
        // AppUtils.dateTimeFormat.
        addOrderModel.setRequiredDatetime(radioAhead.isChecked()
                ? AppUtils.dateTimeFormat.format(selectedDateTime.getTime()) : "");
        // The order now holds the address, the time and the coordinates from reverseGeocode, and
        // goes to the patient list screen.
        DashboardActivity.switchFragment(getActivity(), PatientInfoListFragment.newInstance(addOrderModel), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZipCodeInvalid(FetchPatientResult event) {
        hideProgress();
        // Shows the event's message in the snackbar unchanged.
        showSnackbar(event.getMessage());
    }

    public void showProgress(){
        // One dialog is reused across attempts.
        if (progressDialog==null)
            progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // Cancelable, so back dismisses the dialog while the request runs; the later reply still
        // arrives, and hideProgress checks isShowing.
        progressDialog.setCancelable(true);
    }

    public void hideProgress(){
        // Does nothing when no dialog exists or the dialog is already dismissed.
        if (progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();
    }



    public void showSnackbar(String text) {
        // Any exception, for example from getActivity() returning null after the fragment is
        // detached, is dropped and nothing is shown.
        try {
            // When a view has focus, the keyboard is hidden first so it doesn't cover the
            // snackbar.
            View focusView = getActivity().getCurrentFocus();
            if (focusView != null) {
                InputMethodManager inputManager = (InputMethodManager) getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(focusView.
                                getWindowToken(),
                        0);
            }


            Snackbar snackbar = Snackbar
                    .make(lltPatientInfoMain, text, Snackbar.LENGTH_SHORT);
            snackbar.show();

        } catch (Exception e) {
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // register with the event bus unless already registered
        try {
            // A failure here is only logged, and the rest of onStart() still runs.
            if (!EventBus.getDefault().isRegistered(this))
                eventBus.register(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // connect() completes in the background; until it does, the TextWatcher only logs instead
        // of filtering.
        googleApiClient.connect();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters without the check onStart() makes before registering.
        eventBus.unregister(this);
        // After this the TextWatcher stops filtering until onStart connects again.
        googleApiClient.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Suggestions and the keyboard are hidden every time onResume() runs.
        lltSearchAutoComplete.setVisibility(View.GONE);

        AppUtils.hideKeyboard(getActivity());
    }
}
