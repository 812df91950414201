/*
 * Shows the signed-in user's order history with a search box and a date filter, plus a switch that
 * reads and sets the nurse availability status. onCreate takes the API client and the event bus.
 * onCreateView then wires the views and asks the presenter for both the status and the history.
 * The results come back as events to the subscriber methods, which receive them only while the
 * fragment is registered, between onStart and onStop. The presenter keeps the loaded orders, and
 * every search change calls filterOrders with this fragment as the OrderHistoryListView that is
 * handed the matching orders to show.
 */
package com.qualavan.DoctorModule.OrderHistoryDetail.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CommonOrderHistoryFragment extends BaseFragmentActivity implements OrderHistoryListView {


    /**
     * Created on the first showProgressDialog call and reused afterwards.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the last loaded order list that filterOrders searches.
     */
    OrderHistoryPresenter presenter = new OrderHistoryPresenter();

    @BindView(R.id.lltOrderDetailMain)
    LinearLayout lltOrderDetailMain;

    @BindView(R.id.lblTitle)
    TextView lblTitle;

    @BindView(R.id.lltSearchFilter)
    LinearLayout lltSearchFilter;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.switchNurseStatus)
    SwitchCompat switchNurseStatus;

    @BindView(R.id.txtSearchDate)
    TextView txtSearchDate;

    @BindView(R.id.edtSearchOrder)
    EditText edtSearchOrder;

    @BindView(R.id.txtNoData)
    TextView txtNoData;

    ApiClient sessionManager;
    org.greenrobot.eventbus.EventBus eventBus;
    /**
     * Replaced by a new adapter each time showOrders runs.
     */
    CommonOrdersHistoryAdapter adapter;

    public CommonOrderHistoryFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle stays empty, and nothing in this class reads arguments.
     */
    public static CommonOrderHistoryFragment newInstance() {
        CommonOrderHistoryFragment fragment = new CommonOrderHistoryFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.content_order_detail, container, false);
        // Views must be bound before the listeners below touch them. The typeface is then applied
        // to the TextViews under the root.
        ButterKnife.bind(this, rootView);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) rootView);

        lltSearchFilter.setVisibility(View.VISIBLE);
        lblTitle.setText("HISTORY");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        switchNurseStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only during a user's tap. So the setChecked calls in
                // onStatusLoaded and onStatusRefused change the switch without sending an update.
                if (switchNurseStatus.isPressed()) {
                    // Checked sends 1 and unchecked sends 2, the same codes onStatusLoaded reads
                    // back.
                    presenter.updateNurseStatus(sessionManager, PrefsHelper.getUserInfo(getContext()).getUserId(), isChecked ? 1 : 2);
                }
            }
        });

        // When offline, the status is not requested and the switch keeps its layout state.
        // loadOrders below is what shows the network error.
        if (isNetworkAvailable()) {
            presenter.fetchNurseStatus(sessionManager, PrefsHelper.getUserInfo(getContext()).getUserId());
        }


        edtSearchOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, passing the trimmed search text and the current date text
                // together, so the two filters combine.
                presenter.filterOrders(CommonOrderHistoryFragment.this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());

                if (s.toString().trim().length() == 0) {
                    presenter.filterOrders(CommonOrderHistoryFragment.this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());
                }
            }
        });

        txtSearchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current date is both the picker's starting date and its upper limit.
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                try {
                                    Calendar cal = Calendar.getInstance();
                                    cal.set(Calendar.YEAR, year);
                                    // DatePicker months are zero-based like Calendar.MONTH, so
                                    // monthOfYear is passed straight through.
                                    cal.set(Calendar.MONTH, monthOfYear);
                                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    // Month index 0 and day 5 become "01/05/" followed by the
                                    // four-digit year. This same text is what filterOrders
                                    // receives as the date filter.
                                    txtSearchDate.setText(new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(cal.getTime()));

                                    presenter.filterOrders(CommonOrderHistoryFragment.this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, calendar
                        .get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                // Cancelling the picker clears the date and filters again, so cancelling is the
                // way to drop the date filter.
                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        txtSearchDate.setText("");
                        presenter.filterOrders(CommonOrderHistoryFragment.this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());
                    }
                });
                // Dates after the current one cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // Runs on every view creation, so coming back to this screen reloads the history.
        loadOrders();
        return rootView;
    }


    /**
     * The result arrives later as a DetailPayload or DetailResult event. When offline, only the
     * snackbar is shown and nothing retries. Exceptions, including any from the user lookup, are
     * only logged.
     */
    private void loadOrders() {
        try {
            if (isNetworkAvailable()) {
                showProgressDialog();
                presenter.loadHistory(sessionManager, PrefsHelper.getUserInfo(getContext()).getUserId());
            } else {
                hideProgressDialog();
                showErrorSnackbar(getResources().getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sessionManager is set here and used by the listeners and requests in
     * onCreateView(LayoutInflater, ...). This relies on onCreate(Bundle) running first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
    }

    @Override
    public void showOrders(ArrayList<SelectedItem> orders) {
        // Builds a new adapter for each list, so the rows show exactly the list passed in.
        adapter = new CommonOrdersHistoryAdapter(getActivity(), this, orders);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
    }

    /**
     * setCancelable(true) lets the user dismiss the dialog with Back while the request keeps
     * running.
     */
    public void showProgressDialog() {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }


    public void hideProgressDialog() {
        // Skipped while the activity is finishing, and does nothing when no dialog was ever shown.
        if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public void showErrorSnackbar(String message) {
        try {
            // The keyboard is hidden first so it does not cover the snackbar. Any exception here
            // is dropped, so a failure to show the message stays silent.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltOrderDetailMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    @Override
    public void showFilteredOrders(ArrayList<SelectedItem> orders) {
        // An empty result hides the list and shows the no-data text. A non-empty result goes
        // through showOrders.
        if (orders.size() > 0) {
            showOrders(orders);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the received orders (one row per patient) and shows them with the search fields
     * applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersLoaded(DetailPayload event) {
        hideProgressDialog();
        // The fresh data is stored before filtering, so search text or a date entered while
        // loading still applies to the new list.
        presenter.setOrders(event.getPayload().getData());
        presenter.filterOrders(this, edtSearchOrder.getText().toString().trim(), txtSearchDate.getText().toString().trim());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersFailed(DetailResult event) {
        hideProgressDialog();
        // message falls back to the network error text when the event carries no message.
        showErrorSnackbar(message(event.getMessage()));
    }

    // The stored availability: "1" available, "2" not.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusLoaded(FetchPayload event) {
        // Any value other than "1", including null, leaves the switch off.
        switchNurseStatus.setChecked("1".equals(event.getPayload().getAvailability()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusFailed(FetchResult event) {
        // A failed status fetch leaves the switch as it was.
        showErrorSnackbar(message(event.getMessage()));
    }

    // The switch goes back to what it showed before the refused tap.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusRefused(ResultMessage event) {
        switchNurseStatus.setChecked(!switchNurseStatus.isChecked());
        showErrorSnackbar(message(event.getMessage()));
    }

    // A reply without a message means the request never got an answer.
    private String message(String message) {
        return message != null ? message : getString(R.string.network_error);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration on eventBus is skipped when the isRegistered(this) check is true.
            // Exceptions are only logged.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Events posted after this point no longer reach the fragment until onStart registers it
        // again.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        // The host must be a DoctorDashboardActivity, or this cast throws. The call passes false
        // twice each time the list comes back into view.
        super.onResume();
        ((DoctorDashboardActivity) getActivity()).onStateChanged(false, false);
    }
}
