/*
 * Displays and edits the patient profile. onCreate binds the views, injects the repository, fills
 * the name and email fields from the stored user info, wires the back and save buttons, and then
 * requests the server's profile. Saving checks only the email before sending every field. Of the
 * four reply handlers, only onProfileLoaded fills fields; each of the other three closes the
 * progress dialog and shows the reply's message in a snackbar.
 */
package com.qualavan.PatientModule.ProfileModule.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseAppCompatActivity;
import com.qualavan.PatientModule.ProfileModule.repository.ProfileRepository;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.PatientModule.model.profile.PatientProfileResponse;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.di.ComponentHolder;
import com.qualavan.registerpatient.RegisterPatientResult;
import com.qualavan.registerpatient.RegisterPatientSuccess;
import com.qualavan.remote.patientcheck.CheckResultData;
import com.qualavan.remote.patientcheck.CheckResultMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The patient profile screen (opened from the dashboard drawer): shows the
 * patient's profile and saves changes. Built like ForgotPasswordActivity; replies arrive over the
 * event bus between onStart and onStop.
 */
public class ProfileActivity extends BaseAppCompatActivity {
    @BindView(R.id.lltProfileMain)
    LinearLayout lltProfileMain;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtEthnicity)
    EditText edtEthnicity;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Bus the replies come from; taken in onCreate and registered in onStart.
     */
    EventBus eventBus;

    /**
     * Set by the injection in onCreate and null before it; loadProfile and saveProfile both depend
     * on it.
     */
    ProfileRepository repository;

    ApiClient session;

    /**
     * Created on the first showProgress and reused afterwards.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        ButterKnife.bind(this);
        TypefaceManager.createRegular(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        btnSave.setTypeface(TypefaceManager.createBold(this).typeface);

        // Must come before loadProfile at the end of onCreate, because that call uses the injected
        // repository.
        ComponentHolder.getComponent().injectProfileActivity(this);
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();

        // What the app already knows is shown at once; the profile request refreshes it.
        PatientInfo userInfo = PrefsHelper.getUserInfo(this);
        // With nothing stored, the fields stay empty until the reply arrives. Ethnicity is not
        // taken from the stored info, so it stays blank until then.
        if (userInfo != null) {
            edtFirstName.setText(userInfo.getFirstName());
            edtLastName.setText(userInfo.getLastName());
            edtEmail.setText(userInfo.getEmail());
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });

        // Sent last, after the fields and listeners are in place.
        loadProfile();
    }

    private void loadProfile() {
        try {
            if (isNetworkAvailable()) {
                showProgress();
                // The stored user id serves as the patient id of the request.
                repository.loadProfile(session, PrefsHelper.getUserInfo(this).getUserId());
            } else {
                showError(getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveProfile() {
        try {
            if (isNetworkAvailable()) {
                // Only the email is validated; the other fields are sent as typed, and the two
                // passwords are not trimmed, so their spaces are kept.
                if (AppUtils.isValidEmail(edtEmail.getText().toString().trim())) {
                    showProgress();
                    // The argument order (ethnicity, first name, last name, email, password,
                    // confirmation) matches ProfileRepository.saveProfile; swapping two arguments
                    // would send a value under the wrong field.
                    repository.saveProfile(session, edtEthnicity.getText().toString().trim(),
                            edtFirstName.getText().toString().trim(), edtLastName.getText().toString().trim(),
                            edtEmail.getText().toString().trim(), edtPassword.getText().toString(),
                            edtConfirmPassword.getText().toString());
                } else {
                    // This message uses a Toast; network and server messages use the snackbar.
                    Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
                }
            } else {
                showError(getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows every snackbar message, including the success message from onProfileSaved; exceptions
     * are ignored so that showing a message cannot crash the screen.
     */
    public void showError(final String msg) {
        try {
            AppUtils.hideKeyboard(this);
            Snackbar.make(lltProfileMain, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(ProfileActivity.this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        // The dialog is cancelable, so the user can close it before the reply; hideProgress then
        // finds it not showing.
        progressDialog.setCancelable(true);
    }

    public void hideProgress() {
        // Dismisses only a dialog that is showing, and only while the activity is not finishing.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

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

    @Override
    public void onStop() {
        // Unregistering pairs with onStart, so no handler runs while the activity is stopped.
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileLoaded(CheckResultData result) {
        hideProgress();
        // The server's values replace whatever is in the fields, including anything the user typed
        // before the reply arrived.
        PatientProfileResponse profile = result.getData();
        edtFirstName.setText(profile.getFirstName());
        edtLastName.setText(profile.getLastName());
        edtEmail.setText(profile.getEmail());
        edtEthnicity.setText(profile.getEthnicity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileFailed(CheckResultMessage result) {
        hideProgress();
        showError(result.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileSaved(RegisterPatientSuccess result) {
        hideProgress();
        // On success, the message to show sits inside the returned patient object.
        showError(result.getPatient().getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileNotSaved(RegisterPatientResult result) {
        hideProgress();
        showError(result.getMessage());
    }
}
