/*
 * Shows the nurse's order history with search, date filtering and an on-duty switch. onCreate gets
 * the api client and event bus. onCreateView wires the views and requests both the nurse status
 * and the history. Replies arrive through the event bus subscribers, which exist only between
 * onStart and onStop. A loaded history is stored in the presenter and then filtered by the current
 * name and date fields. The presenter calls back showOrders or showFilteredOrders, and those build
 * a new adapter for the list. Typing, picking a date and cancelling the picker all send the same
 * filterOrders call with the text currently in both fields.
 */
package com.qualavan.NurseModule.OrderHistoryDetail.view;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.OrderHistoryDetail.interfaces.OrderHistoryListView;
import com.qualavan.NurseModule.OrderHistoryDetail.presenter.OrderHistoryPresenter;
import com.qualavan.PatientModule.response.SelectedItem;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.detailsubmit.DetailPayload;
import com.qualavan.detailsubmit.DetailResult;
import com.qualavan.idfetch.FetchPayload;
import com.qualavan.idfetch.FetchResult;
import com.qualavan.nurse.status.ResultMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @class CommonOrderHistoryFragment
 * This Class is used as fragment for Order History Screen
 * This Extends BaseFragmentActivity for common methods such as the network check
 * Also implements OrderHistoryListView Interface to show the full and filtered order lists
 */
public class CommonOrderHistoryFragment extends BaseFragmentActivity implements OrderHistoryListView {

    /**
     * Root layout, used as the anchor view for Snackbar messages in showError.
     */
    @BindView(R.id.lltOrderDetailMain)
    LinearLayout lltOrderDetailMain;

    @BindView(R.id.lltSearchFilter)
    LinearLayout lltSearchFilter;

    @BindView(R.id.lblTitle)
    TextView lblTitle;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Shows the orders. It is hidden and txtNoData is shown when a filter matches nothing.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Reflects the nurse's availability. Only a touch by the user sends an update to the server.
     */
    @BindView(R.id.switchNurseStatus)
    SwitchCompat switchNurseStatus;

    /**
     * Holds the chosen date as MM/dd/yyyy text, or empty when there is no date filter.
     * filterOrders reads it directly from this view.
     */
    @BindView(R.id.txtSearchDate)
    TextView txtSearchDate;

    @BindView(R.id.edtSearchOrder)
    EditText edtSearchOrder;

    @BindView(R.id.txtNoData)
    TextView txtNoData;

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
     * Instance object of presenter for updated List
     */
    OrderHistoryPresenter presenter = new OrderHistoryPresenter();

    /**
     * Instance object of Adapter for updated List
     */
    CommonOrdersHistoryAdapter adapter;


    /**
     * Description : This Function is used as to get new instance of CommonOrderHistoryFragment
     */

    public static CommonOrderHistoryFragment newInstance() {
        // The bundle is empty. It is set only so that getArguments is non-null, since this screen
        // needs no parameters.
        CommonOrderHistoryFragment fragment = new CommonOrderHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Description : This Function is used as to load Orders
     */
    private void loadOrders() {
        // Any exception while checking the network or reading the stored user is printed and
        // swallowed, and in that case no request is made.
        try {
            if (isNetworkAvailable()) {
                showProgress();
                // The reply is handled by onOrdersLoaded or onOrdersFailed, and each of them hides
                // this progress dialog.
                presenter.loadHistory(appDataStore, PrefsHelper.getUserInfo(getContext()).getUserId());
            } else {
                // There is no dialog to hide on this path. The call keeps the offline branch
                // consistent before the error Snackbar is shown.
                hideProgress();
                showError(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Description : Inflates the layout, binds the views, sets up search and filters and starts loading the orders
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.content_order_detail, container, false);
        ButterKnife.bind(this, view);

        TypefaceManager typefaceManager = TypefaceManager.createRegular(getActivity());
        typefaceManager.applyToTextViews((ViewGroup) view);

        lblTitle.setText("HISTORY");

        // The search and date row is made visible for this screen.
        lltSearchFilter.setVisibility(View.VISIBLE);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        /**
         * Setting layout manager
         */
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // setChecked calls from code (in onStatusLoaded and onStatusRefused) also fire this
        // listener. The isPressed check means only a touch sends an update. Checked sends 1 and
        // unchecked sends 2, matching the values that onStatusLoaded reads.
        switchNurseStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (switchNurseStatus.isPressed()) {
//                    Functiona call for updating Status
                    presenter.updateNurseStatus(appDataStore, PrefsHelper.getUserInfo(getContext()).getUserId(), isChecked ? 1 : 2);
                }
            }
        });


        // The status is only requested when online. When offline the switch keeps its layout
        // default and no error is shown for it.
        if (isNetworkAvailable()) {
            presenter.fetchNurseStatus(appDataStore, PrefsHelper.getUserInfo(getContext()).getUserId());
        }

        /**
         * Method used for searching orders
         */
        edtSearchOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Every text change posts its own run after 500 ms, and earlier runs are not
                // cancelled. Each run reads the text fields when it executes, not when the key was
                // pressed, so several runs in a row all filter with the latest text.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // The trimmed name text and the date text are passed together, so the
                        // presenter can apply a combined, name-only, date-only or no filter.
                        presenter.filterOrders(CommonOrderHistoryFragment.this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());
                        if (s.toString().trim().length() == 0) {
                            presenter.filterOrders(CommonOrderHistoryFragment.this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());
                        }
                    }
                }, 500);
            }
        });

        txtSearchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date in the default time zone.
                final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        try {
                            // DatePicker gives a zero-based month, and Calendar.MONTH is also
                            // zero-based, so the value is stored unchanged. A day in the third
                            // month arrives as month 2 and is printed as 03.
                            Calendar setCalendar = Calendar.getInstance();
                            setCalendar.set(Calendar.YEAR, year);
                            setCalendar.set(Calendar.MONTH, month);
                            setCalendar.set(Calendar.DATE, day);
                            // The MM/dd/yyyy text is the form the presenter parses with
                            // AppUtils.usDateFormat before comparing it with each patient's date.
                            // If parsing fails, the raw text is compared instead.
                            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                            String formattedDate = sdf.format(setCalendar.getTime());
                            txtSearchDate.setText(formattedDate);
                            /**
                             * Method used for filtering orders as per date
                             */
                            presenter.filterOrders(CommonOrderHistoryFragment.this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());


                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Cancelling the picker removes the date filter. The list is filtered again by
                // name only, or shown in full when the name field is also empty.
                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        txtSearchDate.setText("");
                        /**
                         * Method used for filtering orders after clearing the date
                         */
                        presenter.filterOrders(CommonOrderHistoryFragment.this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());

                    }
                });
                // Dates after today cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());

                datePickerDialog.show();
            }
        });


        // The request is started last, after all the listeners are set up.
        loadOrders();

        return view;
    }

    /**
     * Description : Initializes the api client and event bus
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are set before onCreateView and onStart use them.
        appDataStore = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();

    }

    /**
     * @param listOrders This parameter is used to load order list
     *                   To show filtered list of orders
     */
    @Override
    public void showOrders(ArrayList<SelectedItem> listOrders) {
        // Each call creates a new adapter, so both the full list and a filtered list replace what
        // was shown before.
        adapter = new CommonOrdersHistoryAdapter(getActivity(), this, listOrders);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        // Hides the no-data text that an earlier empty filter result may have shown.
        txtNoData.setVisibility(View.GONE);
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
        // A cancelable dialog can be closed with the back key, and the request keeps running.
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
            // The soft keyboard is hidden first, when some view has focus, so the Snackbar is not
            // covered.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Any exception here, for example when the fragment is detached, is swallowed, so the
            // message is simply not shown.
            Snackbar.make(lltOrderDetailMain, error, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

    }

    /**
     * @param listFilteredOrders this parameter is used to show Filtered list after applying search/filters
     */
    @Override
    public void showFilteredOrders(ArrayList<SelectedItem> listFilteredOrders) {
        // An empty result hides the list and shows txtNoData. A non-empty result reuses
        // showOrders, which also hides txtNoData again.
        if (listFilteredOrders.size() > 0) {
            showOrders(listFilteredOrders);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Description : Keeps the received orders and shows them with the search fields applied
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersLoaded(DetailPayload event) {
        // The dialog was opened by loadOrders.
        hideProgress();
        // setOrders clears the earlier list and adds one item per patient of each order. An order
        // with three patients becomes three items with positions 0, 1 and 2.
        presenter.setOrders(event.getPayload().getData());
        // The current search fields are applied at once, so text typed or a date picked before the
        // reply arrived still filters the new list. When both fields are empty, the full list is
        // shown.
        presenter.filterOrders(this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersFailed(DetailResult event) {
        hideProgress();
        // Falls back to the generic network error text when the failure has no message.
        showError(message(event.getMessage()));
    }

    // The stored availability: "1" on duty, "2" off duty.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusLoaded(FetchPayload event) {
        // Any value other than "1", including null, leaves the switch unchecked. Because this call
        // comes from code, the listener in onCreateView sends no update.
        switchNurseStatus.setChecked("1".equals(event.getPayload().getAvailability()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusFailed(FetchResult event) {
        showError(message(event.getMessage()));
    }

    // The switch goes back to what it showed before the refused tap.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusRefused(ResultMessage event) {
        // Flipping from code does not count as a press, so this does not send another status
        // update.
        switchNurseStatus.setChecked(!switchNurseStatus.isChecked());
        showError(message(event.getMessage()));
    }

    // A reply without a message means the request never got an answer.
    private String message(String message) {
        // Null becomes the network error string. Any other message, even an empty one, is shown as
        // it is.
        return message != null ? message : getString(R.string.network_error);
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
            // Any exception is printed and swallowed.
            if (!EventBus.getDefault().isRegistered(this))
                eventBus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onStop() {
        // Unregistering here stops replies from reaching views after the fragment has stopped.
        eventBus.unregister(this);

        super.onStop();
    }


    @Override
    public void onResume() {
        // The next line requires the host to be a NurseDashboardActivity and throws
        // ClassCastException otherwise. It passes false for both flags of updateActionButtons.
        super.onResume();
        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);
    }
}
