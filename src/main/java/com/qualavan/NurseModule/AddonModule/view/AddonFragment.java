/*
 * Shows a nurse's add-on list for one order with a running subtotal, an on/off-duty switch and a
 * treatment-status menu, and hands the checked add-ons to the pay screen. Requests go out through
 * AddonService, and the answers come back to the @Subscribe methods, which run on the main thread
 * and update the views. Those methods receive only while the fragment is registered between
 * onStart and onStop. Each onResume refetches the list and each reply replaces the adapter, so the
 * server's isAdded flags replace any checks made before a refetch. The adapter calls back into
 * updateSubTotal whenever a box is tapped.
 */
package com.qualavan.NurseModule.AddonModule.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.AddonModule.service.AddonService;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.PatientModule.packages.Addon;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.treatment.TreatmentStatusResult;
import com.qualavan.api.nurse.treatment.StatusMessage;
import com.qualavan.api.nurse.addons.NurseFetchResult;
import com.qualavan.api.nurse.addons.NurseFetchStatus;
import com.qualavan.idfetch.FetchPayload;
import com.qualavan.idfetch.FetchResult;
import com.qualavan.nurse.status.ResultMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddonFragment extends BaseFragmentActivity {

    @BindView(R.id.lltAddonNurseMain)
    LinearLayout lltAddonNurseMain;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.btnStatus)
    Button btnStatus;

    @BindView(R.id.btnSignature)
    Button btnSignature;

    @BindView(R.id.switchNurseStatus)
    SwitchCompat switchNurseStatus;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.txtSubTotal)
    TextView txtSubTotal;

    @BindView(R.id.btnCheckout)
    Button btnCheckout;

    /**
     * Created on the first showProgress and reused after that, so this fragment never holds more
     * than one dialog.
     */
    ProgressDialog progressDialog;

    AddonService addonService = new AddonService();

    /**
     * Replaced wholesale by onAddonsLoaded; goToPayment and updateSubTotal always read whichever
     * adapter is current.
     */
    AddonItemsAdapter adapter;

    /**
     * Taken in onCreate, which runs before onStart registers on it.
     */
    EventBus eventBus;

    ApiClient session;

    String orderId, patientId;
    /**
     * These are set only from the arguments in onCreate and are unboxed in comparisons below, so
     * the fragment needs its arguments to be set (newInstance sets them).
     */
    Integer signatureStatus, treatmentStatus, doctorStatus;

    /**
     * Parallel to treatmentStatusValues: the label at index i goes with the server value at index
     * i, so IN ROUTE is 2, IN TREATMENT is 1 and COMPLETED is 3. The popup menu item ids are these
     * indexes.
     */
    String[] statusLabels = {"IN ROUTE", "IN TREATMENT", "COMPLETED"};

    Integer[] treatmentStatusValues = {2, 1, 3};

    /**
     * The argument keys here must match the ones onCreate reads; the ints are read back into the
     * Integer fields.
     */
    public static AddonFragment newInstance(String orderId, String patientId, int signatureStatus, int treatmentStatus, int doctorStatus) {
        AddonFragment fragment = new AddonFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("patientId", patientId);
        args.putInt("signatureStatus", signatureStatus);
        args.putInt("treatmentStatus", treatmentStatus);
        args.putInt("doctorStatus", doctorStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.content_add_addon_nurse, container, false);

        // Binding has to come before any use of the view fields below.
        ButterKnife.bind(this, rootView);

        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) rootView);

        btnSignature.setTypeface(TypefaceManager.createBold(getContext()).typeface);
        btnStatus.setTypeface(TypefaceManager.createBold(getContext()).typeface);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is empty until the addons arrive, so a checkout before then asks for addons.
        adapter = new AddonItemsAdapter(getContext(), this, new ArrayList<Addon>());
        recyclerView.setAdapter(adapter);

        // The reply arrives in onNurseStatusLoaded, which sets the switch without sending an
        // update because the switch is not being pressed then.
        if (isNetworkAvailable())
            addonService.fetchNurseStatus(session, PrefsHelper.getUserInfo(getContext()).getUserId());

        // A signatureStatus of 0 means no signature yet; any other value offers the contract
        // instead.
        btnSignature.setText(signatureStatus == 0 ? "Signature" : "View Contract");

        // The range check keeps indexOf from returning -1, since 1, 2 and 3 are the only values in
        // treatmentStatusValues. For treatmentStatus 1, indexOf gives 1 and the button reads IN
        // TREATMENT; for 2 it gives 0 and the button reads IN ROUTE. Outside that range the button
        // keeps its layout text.
        if (treatmentStatus > 0 && treatmentStatus < 4)
            btnStatus.setText(statusLabels[Arrays.asList(treatmentStatusValues).indexOf(treatmentStatus)]);

        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(),
                        R.style.CustomPopupTheme);

                final PopupMenu popup = new PopupMenu(wrapper, view);

                // The item id and order are the array index, which the click handler uses to look
                // up both the label and the status value.
                for (int i = 0; i < statusLabels.length; i++) {
                    popup.getMenu().add(Menu.NONE, i, i, statusLabels[i]);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Until doctorStatus is 1 the choice is refused, and neither the button
                        // text nor the server changes. Otherwise the text changes at once, before
                        // the server replies, and the treatment-status subscribers only show a
                        // message.
                        if (doctorStatus == 1) {

                            btnStatus.setText(statusLabels[item.getItemId()]);

                            addonService.updateTreatmentStatus(session, orderId, PrefsHelper.getUserInfo(getContext()).getUserId(), patientId, treatmentStatusValues[item.getItemId()]);

                        } else {

                            showSnackbar("Please wait for doctor to approve.");

                        }

                        return true;
                    }
                });

                popup.show();

            }
        });

        switchNurseStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed is true only for a user's tap, so setChecked calls from the status
                // replies send no new update. Checked sends 1 (on duty), unchecked sends 2 (off
                // duty).
                if (switchNurseStatus.isPressed())
                    addonService.updateNurseStatus(session, PrefsHelper.getUserInfo(getContext()).getUserId(), b ? 1 : 2);
            }
        });

        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPayment();
            }
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            patientId = getArguments().getString("patientId");
            signatureStatus = getArguments().getInt("signatureStatus");
            treatmentStatus = getArguments().getInt("treatmentStatus");
            doctorStatus = getArguments().getInt("doctorStatus");
        }
        // Both are taken here, before onStart registers on the bus and before any request uses the
        // client.
        session = ApiClient.getInstance();

        eventBus = ApiClientHolder.getClient();
    }

    public void goToPayment() {
        List<Addon> listAddOn = adapter.getItems();
        StringBuilder addons = new StringBuilder();
        StringBuilder chosen = new StringBuilder();

        // Each checked row adds a summary line and its id, and a comma follows every id unless its
        // row is last in the list. With rows A checked, B checked and C unchecked this yields
        // "A,B,", and the trailing comma is removed below, giving "A,B". No more than one trailing
        // comma can appear, because unchecked rows add nothing.
        for (int i = 0; i < listAddOn.size(); i++) {
            if (listAddOn.get(i).getIsAdded().equalsIgnoreCase("1")) {
                chosen.append(listAddOn.get(i).getAddonName()).append("  ").append(getString(R.string.dollar_sign)).append(listAddOn.get(i).getAddonPrice()).append("\n");
                addons.append(listAddOn.get(i).getAddonId());
                if (i != listAddOn.size() - 1) {
                    addons.append(",");
                }
            }
        }
        // An empty id list means nothing is checked, which includes the time before the list
        // arrives.
        if (addons.length() > 0) {
            if (addons.toString().endsWith(","))
                addons.delete(addons.toString().length() - 1, addons.toString().length());

            // The summary passed on is the chosen lines, then the total label, then the subtotal
            // text as currently shown, so it is only as current as the last updateSubTotal call.
            NurseDashboardActivity.showFragment(getContext(),
                    NurseAddonPayFragment.newInstance(orderId, patientId, addons.toString(), chosen + getString(R.string.nurse_addon_total) + txtSubTotal.getText()), true);

        } else {
            showSnackbar("Please select any addons.");
        }
    }


    public void updateSubTotal() {
        // Sums the prices of rows whose isAdded is 1, parsing each price string as a float. Prices
        // 10 and 5.5 give 15.5, shown after the dollar sign resource, and a whole sum such as 15
        // shows as 15.0. A row with a null flag counts as unchecked.
        float subTotal = 0;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getIsAdded() != null && adapter.getItems().get(i).getIsAdded().equalsIgnoreCase("1")) {
                subTotal += Float.parseFloat(adapter.getItems().get(i).getAddonPrice());
            }
        }
        txtSubTotal.setText(getResources().getString(R.string.dollar_sign) + subTotal);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        // The dialog can be cancelled by the user, so a reply that never arrives does not lock the
        // screen.
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }


    public void hideProgress() {
        // Dismissing is skipped while the activity is finishing.
        if (!getActivity().isFinishing() && progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    public void showSnackbar(String message) {
        // The keyboard is closed first. Any exception, such as one thrown after the fragment has
        // left its activity, is dropped and the message is not shown.
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltAddonNurseMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception ex) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonsLoaded(NurseFetchResult result) {
        hideProgress();
        // A new adapter over the server's list replaces the old one, so row checks come from the
        // server's isAdded values and the subtotal is recomputed from them.
        adapter = new AddonItemsAdapter(getContext(), this, result.getNurse().getAddons());
        recyclerView.setAdapter(adapter);
        updateSubTotal();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddonsFailed(NurseFetchStatus status) {
        hideProgress();
        showSnackbar(message(status.getMessage()));
    }

    // The stored availability: "1" on duty, "2" off duty.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNurseStatusLoaded(FetchPayload payload) {
        switchNurseStatus.setChecked("1".equals(payload.getPayload().getAvailability()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNurseStatusNotLoaded(FetchResult result) {
        showSnackbar(message(result.getMessage()));
    }

    // The switch goes back to what it showed before the refused tap.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNurseStatusRefused(ResultMessage status) {
        // The listener ignores this change because the switch is not being pressed, so no second
        // request goes out.
        switchNurseStatus.setChecked(!switchNurseStatus.isChecked());
        showSnackbar(message(status.getMessage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTreatmentStatusSaved(TreatmentStatusResult result) {
        // A success reply shows the server's message; the button already shows the new label from
        // the menu click.
        showSnackbar(result.getData().getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTreatmentStatusFailed(StatusMessage status) {
        showSnackbar(message(status.getMessage()));
    }

    // A reply without a message means the request never got an answer.
    private String message(String message) {
        return message != null ? message : getString(R.string.network_error);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Registration errors are printed and otherwise ignored, in which case no replies
            // reach this fragment.
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // From here on, replies are not delivered to this fragment until onStart registers it
        // again.
        eventBus.unregister(this);
        super.onStop();
    }


    /**
     * This runs on every resume, including a return from the pay screen: it refreshes the host's
     * buttons and refetches the addon list. The reply's subscriber dismisses the progress dialog.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, true);

        try {
            // Without a network, the progress dialog is hidden and the current list stays as it
            // is.
            if (isNetworkAvailable()) {
                showProgress();
                addonService.loadAddons(session);
            } else {
                hideProgress();
                showSnackbar(getResources().getString(R.string.network_error));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
