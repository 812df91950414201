/*
 * Shows a doctor one patient order's details and the add-on catalogue, loading both over the
 * network each time the screen resumes. newInstance puts the order and patient ids in the
 * arguments, and onCreate reads them back along with the API client and event bus. onCreateView
 * binds the views, onStart registers with the bus and onStop unregisters. onResume starts two
 * requests through OrderDetailPresenter, whose outcomes return as four event types that fill the
 * text views, set the add-on adapter or show a snackbar error. A progress dialog covers the order
 * request and is dismissed by both order events.
 */
package com.qualavan.DoctorModule.OrderDetailedInfo.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
import com.qualavan.DoctorModule.OrderDetailedInfo.presenter.OrderDetailPresenter;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.Utils.AppUtils;
import com.qualavan.api.nurse.addons.NurseFetchResult;
import com.qualavan.api.nurse.addons.NurseFetchStatus;
import com.qualavan.model.Order;
import com.qualavan.remote.patientcreate.CreateResultData;
import com.qualavan.remote.patientcreate.CreateResultMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

public class PatientOrderHistoryDetailFragment extends BaseFragmentActivity {

	@BindView(R.id.lltOrderHistoryDetail)
	 LinearLayout lltOrderHistoryDetail;

	@BindView(R.id.imgBack)
	 ImageView imgBack;

	@BindView(R.id.switchAllergies)
	 SwitchCompat switchAllergies;

	@BindView(R.id.txtPatientName)
	 TextView txtPatientName;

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

	@BindView(R.id.txtNurseName)
	 TextView txtNurseName;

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

	@BindView(R.id.txtNotesNurse)
	 TextView txtNotesNurse;

	@BindView(R.id.txtSelectAll)
	 TextView txtSelectAll;

	@BindView(R.id.recyclerView)
	 RecyclerView recyclerView;

	@BindView(R.id.btnApprove)
	 Button btnApprove;

	@BindView(R.id.btnDecline)
	 Button btnDecline;

	@BindView(R.id.llAllergies)
	 LinearLayout llAllergies;

	OrderDetailPresenter presenter = new OrderDetailPresenter();
	/**
	 * These stay "0" when the fragment was created without arguments.
	 */
	String orderId = "0", patientId = "0";
	/**
	 * Supplied in onCreate by ApiClientHolder, and the same instance is used both to register and
	 * to unregister.
	 */
	EventBus eventBus;
	ApiClient appSession;
	/**
	 * Created on the first showProgress and reused by later calls.
	 */
	ProgressDialog progressDialog;

	/**
	 * The bundle keys here must match the ones read back in onCreate(Bundle).
	 */
	public static PatientOrderHistoryDetailFragment newInstance(String orderId, String patientId) {
		PatientOrderHistoryDetailFragment f = new PatientOrderHistoryDetailFragment();
		Bundle args = new Bundle();
		args.putString("orderId", orderId);
		args.putString("patientId", patientId);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.content_patient_order_history_detail_doctor, container, false);

		ButterKnife.bind(this, view);

		TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);

		// The regular face is applied to every text view under the root first, and the two buttons
		// then get the bold face over it.
		btnDecline.setTypeface(TypefaceManager.createBold(getContext()).typeface);
		btnApprove.setTypeface(TypefaceManager.createBold(getContext()).typeface);

		// No adapter is set here; it arrives later, when the add-on event is handled.
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();

			}
		});

		return view;

	}

	// Reads the order and patient ids from the arguments and sets up the session and event bus
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// If the arguments exist but lack a key, getString returns null and replaces the "0"
			// default.
			orderId = getArguments().getString("orderId");
			patientId = getArguments().getString("patientId");
		}

		appSession = ApiClient.getInstance();
		eventBus = ApiClientHolder.getClient();
	}

	public void showProgress() {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(getContext());

		progressDialog.setTitle("");
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.show();
		// The dialog is made cancelable only after show, so the user can dismiss the wait with
		// back.
		progressDialog.setCancelable(true);
	}

	public void hideProgress() {
		// Nothing is dismissed while the activity is finishing.
		if (!getActivity().isFinishing()) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	public void showMessage(String message) {

		try {
			View view = getActivity().getCurrentFocus();

			if (view != null) {
				// Hides the soft keyboard of whichever view has focus before the snackbar appears.
				InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}

			// The snackbar is anchored on the root layout. Any exception here, such as a null
			// activity once the fragment is detached, is swallowed, so the message simply is not
			// shown.
			Snackbar snackBar = Snackbar.make(lltOrderHistoryDetail, message, Snackbar.LENGTH_SHORT);
			snackBar.show();
		} catch (Exception ex) {

		}
	}

	/**
	 * Fills the review with the patient, the order's address and time waited, its nurse once one
	 * has accepted it, its packages with their add-ons, and the add-ons the nurse added.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPatientDetails(CreateResultData event) {
		// The dialog is closed before any field is filled, so a failure further down still leaves
		// it dismissed.
		hideProgress();
		Order order = event.getData().getData();
		txtPatientName.setText(order.getPatient().getPatientName());
		txtDob.setText(order.getPatient().getDate());
		txtGender.setText(order.getPatient().getGender());
		txtPhoneNumber.setText(order.getPatient().getPhone());
		txtAddress.setText(order.getAddress());
		txtZipCode.setText(order.getZipCode());
		// Shows empty text when the order has no nurse info, instead of reading a name.
		txtNurseName.setText(order.getNurseInfo() == null ? "" : order.getNurseInfo().getNurseName());
		try {
			// Time waited runs from the order's placed datetime to now, with now formatted by
			// AppUtils.dateTimeFormat. A parse error is printed, and only this field stays unset.
			txtTimeWaited.setText(AppUtils.timeSince(order.getOrderPlacedDatetime(), AppUtils.dateTimeFormat.format(new Date())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		txtPackageName.setText(order.getPackageNames());
		txtAddOns.setText(order.getPackageAddonNames());
		txtExtraAddOns.setText(order.getAddonNames());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPatientDetailsFailed(CreateResultMessage event) {
		hideProgress();
		// A null message falls back to the generic network error text.
		showMessage(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
	}

	// The add-on catalogue, to pick from.
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddons(NurseFetchResult event) {
		// Each event builds a new adapter over the fetched list and replaces any earlier one, so
		// the rows show the isAdded flags exactly as fetched.
		recyclerView.setAdapter(new AddonItemsAdapter(getContext(), event.getNurse().getAddons()));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddonsFailed(NurseFetchStatus event) {
		// Unlike the order failure, this leaves the progress dialog open; closing it is left to
		// the order events.
		showMessage(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
	}

	// Registers with the event bus if not already registered
	@Override
	public void onStart() {
		super.onStart();

		try {
			if (!EventBus.getDefault().isRegistered(this)) {
				// Registering here and unregistering in onStop limits event delivery to while the
				// fragment is started. Any exception is printed rather than rethrown.
				eventBus.register(this);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Unregisters from the event bus
	@Override
	public void onStop() {

		// The fragment unregisters before super.onStop, so no result event updates views once the
		// fragment is stopped.
		eventBus.unregister(this);
		super.onStop();
	}

	// Loads the order details when the network is available
	@Override
	public void onResume() {
		super.onResume();

		try {
			if (isNetworkAvailable()) {
				// onStart has already registered the fragment, so the results of both requests
				// find their subscribers. A new pair of requests is made on every resume.
				showProgress();
				// The doctor id passed here is the user id read from stored preferences.
				presenter.loadOrderWithIds(appSession, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), patientId);
				presenter.loadAddons(appSession);
			} else {
				// When offline, any open dialog is dismissed and the network error is shown
				// instead of a request being made.
				hideProgress();
				showMessage(getResources().getString(R.string.network_error));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		((DoctorDashboardActivity) getActivity()).onStateChanged(false, true);

	}

}
