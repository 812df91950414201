/*
 * Shows a nurse's medical record form for one order and patient, loading any saved record when the
 * view opens and sending the filled form on submit. onCreate reads the ids and option arrays and
 * makes the shared helpers that onCreateView then uses to send the load request. Replies come back
 * to the four @Subscribe methods, and each of them hides the progress dialog. onRecordLoaded
 * copies the saved record into the views and into selectedHistory, which both the history dialog
 * and submitMedicalRecord read. submitMedicalRecord builds the record from the views and sends it
 * only when every check passes and the network is up.
 */
package com.qualavan.NurseModule.MedicalRecordModule.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.NurseModule.MedicalRecordModule.interactor.MedicalRecordInteractor;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.model.patient.MedicalHistory;
import com.qualavan.NurseModule.model.patient.PatientRecord;
import com.qualavan.NurseModule.model.patient.Vitals;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.medicalrecord.NurseSearchResult;
import com.qualavan.api.nurse.medicalrecord.NurseSearchStatus;
import com.qualavan.patient.assign.ResultMessage;
import com.qualavan.patient.assign.ResultPatient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordFragment extends BaseFragmentActivity {

    /**
     * Labels for the medical history dialog; historyChecked holds one flag per label at the same
     * index.
     */
    String[] medicalHistoryOptions;

    @BindView(R.id.lltMedicalRecordMain)
    LinearLayout lltMedicalRecordMain;
    @BindView(R.id.edtAllergies)
    EditText edtAllergies;
    @BindView(R.id.edtCurrentMedication)
    EditText edtCurrentMedication;
    @BindView(R.id.txtMedicalHistory)
    TextView txtMedicalHistory;
    @BindView(R.id.edtBP)
    EditText edtBP;
    @BindView(R.id.edtHR)
    EditText edtHR;
    @BindView(R.id.edtRR)
    EditText edtRR;
    @BindView(R.id.edtCatheter)
    EditText edtCatheter;
    @BindView(R.id.edtVeinAssessed)
    EditText edtVeinAssessed;
    @BindView(R.id.edtNoOfAttempts)
    EditText edtNoOfAttempts;
    @BindView(R.id.txtNormalSaline)
    TextView txtNormalSaline;
    /**
     * Popup choices for the catheter field; each popup item's id is its index in this array.
     */
    String[] catheterOptions;

    //NS Bag addons
    @BindView(R.id.chkAddonBComplex)
    CheckBox chkAddonBComplex;
    @BindView(R.id.chkAddonB12)
    CheckBox chkAddonB12;
    @BindView(R.id.chkAddonTaurine)
    CheckBox chkAddonTaurine;
    @BindView(R.id.chkAddonCaffine)
    CheckBox chkAddonCaffine;
    @BindView(R.id.chkAddonVitaminC)
    CheckBox chkAddonVitaminC;
    @BindView(R.id.chkAddonBiotin)
    CheckBox chkAddonBiotin;
    @BindView(R.id.chkAddonInfuvite)
    CheckBox chkAddonInfuvite;
    @BindView(R.id.chkAddonMyers)
    CheckBox chkAddonMyers;
    @BindView(R.id.chkAddonMyersModified)
    CheckBox chkAddonMyersModified;

    //IV Push addons
    @BindView(R.id.chkAddonToradol)
    CheckBox chkAddonToradol;
    @BindView(R.id.chkAddonZofran)
    CheckBox chkAddonZofran;
    @BindView(R.id.chkAddonFamotidine)
    CheckBox chkAddonFamotidine;
    @BindView(R.id.chkAddonBenadryl)
    CheckBox chkAddonBenadryl;
    @BindView(R.id.chkAddonGlutathione)
    CheckBox chkAddonGlutathione;

    /**
     * Popup choices for the saline field, indexed the same way as catheterOptions.
     */
    String[] salineOptions;

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.chkOther)
    CheckBox chkOther;
    @BindView(R.id.edtOthers)
    EditText edtOthers;
    @BindView(R.id.chkOtherIV)
    CheckBox chkOtherIV;
    @BindView(R.id.edtOthersIV)
    EditText edtOthersIV;
    @BindView(R.id.edtNotes)
    EditText edtNotes;

    String orderId, patientId;
    ApiClient session;
    /**
     * Built on the first showProgress call and reused after that.
     */
    ProgressDialog progressDialog;
    MedicalRecordInteractor interactor;
    EventBus eventBus;
    boolean[] historyChecked;
    /**
     * History labels to submit: filled from a loaded record, then changed by each tap in the
     * history dialog.
     */
    ArrayList<String> selectedHistory;
    /**
     * Starts empty and is replaced by the loaded record, so a submit after a load writes the
     * form's values onto that record and leaves its other fields as they were loaded.
     */
    PatientRecord medicalRecord;

    /**
     * Stores both ids under the same keys that onCreate reads back.
     */
    public static MedicalRecordFragment newInstance(String orderId, String patientId) {
        MedicalRecordFragment fragment = new MedicalRecordFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.content_medical_record, viewGroup, false);
        // Must come before any view field is used below; it fills every @BindView field from this
        // layout.
        ButterKnife.bind(this, view);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);

        // The record is loaded only when the network is up; otherwise only the error message is
        // shown. The screen listens before the load is sent, so a quick reply is not lost before
        // onStart.
        if (isNetworkAvailable()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
            showProgress();
            // Needs session, interactor and eventBus from onCreate; the subscribers for
            // NurseSearchResult and NurseSearchStatus hide the progress again.
            interactor.loadMedicalRecord(session, patientId, orderId);
        } else {
            showMessage(getResources().getString(R.string.network_error));
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Not focusable, so a tap runs the click listener below instead of opening the keyboard;
        // the field is filled only from the popup or a loaded record.
        edtCatheter.setFocusable(false);
        edtCatheter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.CustomPopupTheme);
                PopupMenu popup = new PopupMenu(wrapper, view);

                for (int i = 0; i < catheterOptions.length; i++) {
                    // Each item's id and order are its index i, so getItemId() maps back into
                    // catheterOptions; e.g. tapping the third item gives id 2 and the text
                    // catheterOptions[2].
                    popup.getMenu().add(0, i, i, catheterOptions[i]);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        edtCatheter.setText(catheterOptions[item.getItemId()]);
                        return true;
                    }
                });
                popup.show();
            }
        });

        txtNormalSaline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.CustomPopupTheme);
                PopupMenu popup = new PopupMenu(wrapper, view);

                // Same index-as-id scheme as the catheter popup.
                for (int i = 0; i < salineOptions.length; i++) {
                    popup.getMenu().add(0, i, i, salineOptions[i]);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        txtNormalSaline.setText(salineOptions[item.getItemId()]);
                        return true;
                    }
                });
                popup.show();
            }
        });

        txtMedicalHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom);

                // Clear every flag first so the dialog's own ticks from an earlier opening do not
                // carry over; the loop below ticks what selectedHistory holds.
                for (int i = 0; i < medicalHistoryOptions.length; i++) {
                    historyChecked[i] = false;
                }

                try {
                    for (int i = 0; i < historyChecked.length; i++) {
                        // selectedHistory holds the saved record's history and every tap since, so
                        // the boxes show what will be submitted.
                        historyChecked[i] = selectedHistory.contains(medicalHistoryOptions[i]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // historyChecked is passed in, so the dialog opens with those ticks and writes
                // later ticks back into the same array.
                AlertDialog alertDialog = new AlertDialog.Builder(wrapper)
                        .setTitle("MEDICAL HISTORY")
                        .setMultiChoiceItems(medicalHistoryOptions, historyChecked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which,
                                                boolean isChecked) {
                                try {
                                    // Boxes pre-ticked from the saved record are already in
                                    // selectedHistory (see onRecordLoaded).
                                    if (isChecked) {
                                        selectedHistory.add(medicalHistoryOptions[which]);
                                    } else if (selectedHistory.contains(medicalHistoryOptions[which])) {
                                        selectedHistory.remove(medicalHistoryOptions[which]);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        // Set the action buttons
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Log.d("SELECTED", "selectedMedicalHistory  " + selectedHistory.toString());
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        })
                        .create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                alertDialog.show();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitMedicalRecord();
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When getArguments() is null, orderId and patientId stay null.
        super.onCreate(bundle);

        // onCreateView uses session, interactor and eventBus, so all three must be set here first.
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();
        interactor = new MedicalRecordInteractor();
        medicalRecord = new PatientRecord();
        selectedHistory = new ArrayList<String>();
        medicalHistoryOptions = getResources().getStringArray(R.array.nurse_medical_history_options);
        // Sized from medicalHistoryOptions, which keeps the two arrays the same length for the
        // dialog loops.
        historyChecked = new boolean[medicalHistoryOptions.length];
        catheterOptions = getResources().getStringArray(R.array.nurse_catheter_options);
        salineOptions = getResources().getStringArray(R.array.nurse_saline_options);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            patientId = getArguments().getString("patientId");
        }
        ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);

    }

    /*
        Save Medical record
     */
    public void submitMedicalRecord() {

        // Every check below runs even after one fails, and each failure shows its own message, so
        // the last message shown comes from the last failing check; e.g. with saline and allergies
        // both empty, the allergies message follows the saline one.
        boolean validateFields = true;

        if (!AppUtils.isValidString(txtNormalSaline.getText().toString().trim())) {
            showMessage("Please select Normal Saline Administered");
            validateFields = false;
        }
        if (!AppUtils.isValidString(edtNoOfAttempts.getText().toString().trim())) {
            showMessage("Please enter # of attempts");
            validateFields = false;
        }
        if (!AppUtils.isValidString(edtVeinAssessed.getText().toString().trim())) {
            showMessage("Please enter Vein Administered");
            validateFields = false;
        }
        if (!AppUtils.isValidString(edtCatheter.getText().toString().trim())) {
            showMessage("Please select Catheter Guage");
            validateFields = false;
        }
        if (!AppUtils.isValidString(edtRR.getText().toString().trim())) {
            showMessage("Please R/R value");
            validateFields = false;
        }
        if (!AppUtils.isValidString(edtHR.getText().toString().trim())) {
            showMessage("Please H/R value");
            validateFields = false;
        }
        if (!AppUtils.isValidString(edtBP.getText().toString().trim())) {
            showMessage("Please B/P value");
            validateFields = false;
        }
        if (!AppUtils.isValidString(edtAllergies.getText().toString().trim())) {
            showMessage("Please enter Allergies");
            validateFields = false;
        }
        // Counts the saved record's history and the boxes ticked by taps in the dialog.
        if (selectedHistory.size() == 0) {
            showMessage("Please select at least one Medical History");
            validateFields = false;
        }

        // Reached only when every check passed; Integer.valueOf(patientId) below throws
        // NumberFormatException if patientId is null or not a decimal integer.
        if (validateFields) {

            //set patient record
            medicalRecord.setPatientId(Integer.valueOf(patientId));
            medicalRecord.setOrderId(orderId);
            medicalRecord.setNurseId(Integer.valueOf(PrefsHelper.getUserInfo(getContext()).getUserId()));


            //set medical history
            MedicalHistory medicalHistory = new MedicalHistory();
            medicalHistory.setAllergies(edtAllergies.getText().toString().trim());
            medicalHistory.setCurrentMedications(edtCurrentMedication.getText().toString().trim());
            // The list holds any loaded labels first, then labels ticked in the dialog in the
            // order they were ticked.
            medicalHistory.setMedicalHistory(selectedHistory);

            medicalRecord.setMedicalHistory(medicalHistory);

            //set vitals
            Vitals vitals = new Vitals();
            vitals.setBloodPressure(edtBP.getText().toString().trim());
            vitals.setHeartRate(edtHR.getText().toString().trim());
            vitals.setRespiratoryRate(edtRR.getText().toString().trim());
            vitals.setCatheterGauge(edtCatheter.getText().toString().trim());
            vitals.setVeinAccessed(edtVeinAssessed.getText().toString().trim());
            vitals.setAttemptCount(edtNoOfAttempts.getText().toString().trim());
            vitals.setNormalSaline(txtNormalSaline.getText().toString().trim());

            //NS Bag medications
            ArrayList<String> nsBagMedications = new ArrayList<String>();
            // Each ticked box adds its label text, and showMedications later matches saved names
            // against these same labels, so changing a label makes older saved names come back
            // under Other.
            if (chkAddonBComplex.isChecked()) {
                nsBagMedications.add(chkAddonBComplex.getText().toString());
            }
            if (chkAddonB12.isChecked()) {
                nsBagMedications.add(chkAddonB12.getText().toString());
            }
            if (chkAddonTaurine.isChecked()) {
                nsBagMedications.add(chkAddonTaurine.getText().toString());
            }
            if (chkAddonCaffine.isChecked()) {
                nsBagMedications.add(chkAddonCaffine.getText().toString());
            }
            if (chkAddonVitaminC.isChecked()) {
                nsBagMedications.add(chkAddonVitaminC.getText().toString());
            }
            if (chkAddonBiotin.isChecked()) {
                nsBagMedications.add(chkAddonBiotin.getText().toString());
            }
            if (chkAddonInfuvite.isChecked()) {
                nsBagMedications.add(chkAddonInfuvite.getText().toString());
            }
            if (chkAddonMyers.isChecked()) {
                nsBagMedications.add(chkAddonMyers.getText().toString());
            }
            if (chkAddonMyersModified.isChecked()) {
                nsBagMedications.add(chkAddonMyersModified.getText().toString());
            }
            // When Other is ticked its trimmed text is added even if it is empty; showMedications
            // puts the first unmatched saved name back into this field.
            if (chkOther.isChecked()) {
                nsBagMedications.add(edtOthers.getText().toString().trim());
            }
            vitals.setNsBagMedications(nsBagMedications);

            // Same label rule as the NS bag list, with chkOtherIV and edtOthersIV as its Other
            // pair.
            ArrayList<String> ivPushMedications = new ArrayList<String>();
            //IV Push medications
            if (chkAddonToradol.isChecked()) {
                ivPushMedications.add(chkAddonToradol.getText().toString());
            }
            if (chkAddonZofran.isChecked()) {
                ivPushMedications.add(chkAddonZofran.getText().toString());
            }
            if (chkAddonFamotidine.isChecked()) {
                ivPushMedications.add(chkAddonFamotidine.getText().toString());
            }
            if (chkAddonBenadryl.isChecked()) {
                ivPushMedications.add(chkAddonBenadryl.getText().toString());
            }
            if (chkAddonGlutathione.isChecked()) {
                ivPushMedications.add(chkAddonGlutathione.getText().toString());
            }
            if (chkOtherIV.isChecked()) {
                ivPushMedications.add(edtOthersIV.getText().toString().trim());
            }

            vitals.setIvPushMedications(ivPushMedications);
            vitals.setNurseNotes(edtNotes.getText().toString().trim());

            medicalRecord.setVitals(vitals);

            // Network is checked again at submit time; the subscribers for ResultPatient and
            // ResultMessage hide the progress again.
            if (isNetworkAvailable()) {
                showProgress();
                interactor.saveMedicalRecord(session, medicalRecord);
            } else {
                showMessage(getResources().getString(R.string.network_error));
            }
        }
    }

    public void showProgress() {
        // Created once and reused, so repeated calls show the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // Cancelable, so back can dismiss the dialog while a request is still pending.
        progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        // Dismisses only while the activity is not finishing and the dialog is showing, so a reply
        // that arrives after the dialog was cancelled changes nothing here.
        if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the soft keyboard of the focused view, then shows a short Snackbar on the main layout;
     * any exception is swallowed, so a failure shows no message.
     */
    public void showMessage(String message) {
        try {
            View view = this.getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltMedicalRecordMain, message, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the record saved earlier for this order and patient.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordLoaded(NurseSearchResult result) {
        // Runs on the main thread, so the views can be set directly; getNurse(), the record, its
        // history and its vitals must all be non-null, or a NullPointerException is thrown.
        hideProgress();
        medicalRecord = result.getNurse().getData();
        MedicalHistory history = medicalRecord.getMedicalHistory();
        Vitals vitals = medicalRecord.getVitals();
        edtAllergies.setText(history.getAllergies());
        edtCurrentMedication.setText(history.getCurrentMedications());
        // Cleared before filling so a second load keeps no labels from the first; the history
        // dialog then pre-ticks exactly these.
        selectedHistory.clear();
        selectedHistory.addAll(history.getMedicalHistory());
        // Joins the labels with ", ", e.g. [A, B] becomes "A, B".
        txtMedicalHistory.setText(TextUtils.join(", ", selectedHistory));
        edtBP.setText(vitals.getBloodPressure());
        edtHR.setText(vitals.getHeartRate());
        edtRR.setText(vitals.getRespiratoryRate());
        edtCatheter.setText(vitals.getCatheterGauge());
        edtVeinAssessed.setText(vitals.getVeinAccessed());
        edtNoOfAttempts.setText(vitals.getAttemptCount());
        txtNormalSaline.setText(vitals.getNormalSaline());
        // Each list is matched against its own boxes and its own Other pair.
        showMedications(vitals.getNsBagMedications(), chkOther, edtOthers, chkAddonBComplex, chkAddonB12, chkAddonTaurine,
                chkAddonCaffine, chkAddonVitaminC, chkAddonBiotin, chkAddonInfuvite, chkAddonMyers, chkAddonMyersModified);
        showMedications(vitals.getIvPushMedications(), chkOtherIV, edtOthersIV, chkAddonToradol, chkAddonZofran,
                chkAddonFamotidine, chkAddonBenadryl, chkAddonGlutathione);
        edtNotes.setText(vitals.getNurseNotes());
    }

    /**
     * Ticks the boxes whose label was saved; a saved name that is no box's label was typed as "Other".
     */
    private void showMedications(List<String> saved, CheckBox other, EditText otherText, CheckBox... boxes) {
        // Works on a copy, so removing matches leaves the record's list unchanged; remove() takes
        // out one matching entry and returns whether it found one.
        List<String> rest = new ArrayList<String>(saved);
        for (CheckBox box : boxes) {
            // E.g. saved [A, X] with boxes labelled A and B: A is ticked, B is unticked, and rest
            // becomes [X].
            box.setChecked(rest.remove(box.getText().toString()));
        }
        // Any leftover name ticks Other, and only the first is shown in its field; e.g. rest [X,
        // Y] shows X and drops Y. A duplicate A also ends up here, since remove() takes out only
        // one copy.
        other.setChecked(!rest.isEmpty());
        otherText.setText(rest.isEmpty() ? "" : rest.get(0));
    }

    /**
     * Handles a failed load: shows the status message, or the network error text when the message
     * is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNotLoaded(NurseSearchStatus status) {
        hideProgress();
        showMessage(status.getMessage() != null ? status.getMessage() : getString(R.string.network_error));
    }

    /**
     * Handles a finished save; getPatient() must be non-null, and its message is shown as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordSaved(ResultPatient result) {
        hideProgress();
        showMessage(result.getPatient().getMessage());
    }

    /**
     * Handles a failed save with the same null fallback as onRecordNotLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordNotSaved(ResultMessage status) {
        hideProgress();
        showMessage(status.getMessage() != null ? status.getMessage() : getString(R.string.network_error));
    }

    /**
     * Registration runs only when EventBus.getDefault().isRegistered(this) returns false. A failure is printed, not
     * rethrown.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters before the superclass call, pairing with the registration in onStart().
     */
    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    /**
     * Only calls the superclass; nothing is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
