/*
 * attemptSignUp validates the form in a fixed order and, on success, starts RegisterPatientService
 * with the trimmed names and email and the untrimmed passwords. The reply returns as an event:
 * RegisterPatientSuccess triggers registerVaultUser and opens OTPActivity with email, phone and
 * password as extras, while RegisterPatientResult shows its message. Back, from the system or from
 * imgBack, closes this screen and reopens LoginSignUpActivity.
 */
package com.qualavan.LoginSignUpModule.view;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.qualavan.LoginSignUpActivity;
import com.qualavan.LoginSignUpModule.interactor.LoginSignUpInteractor;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.di.ComponentHolder;
import com.qualavan.registerpatient.RegisterPatientResult;
import com.qualavan.registerpatient.RegisterPatientService;
import com.qualavan.registerpatient.RegisterPatientSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-up screen. It sends the new patient's details, and once the account is made it stores the
 * user in the vault and opens OTPActivity; replies arrive over the event bus only between onStart
 * and onStop.
 */
public class SignUpActivity extends BaseAppCompatActivity {
    @BindView(R.id.lltSignUpMain)
    LinearLayout lltSignUpMain;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;

    EventBus eventBus;

    LoginSignUpInteractor interactor;

    ApiClient session;

    ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // LoginSignUpActivity finished itself when it opened this screen, so it is started again.
        super.onBackPressed();
        // super.onBackPressed finishes this activity first; the new start then puts
        // LoginSignUpActivity in its place.
        Intent intent = new Intent(SignUpActivity.this, LoginSignUpActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);
        ButterKnife.bind(this);
        TypefaceManager.createRegular(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        btnSignUp.setTypeface(TypefaceManager.createBold(this).typeface);

        ComponentHolder.getComponent().injectSignUpActivity(this);
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSignUp();
            }
        });
    }

    private void attemptSignUp() {
        try {
            if (isNetworkAvailable()) {
                // Checks stop at the first failure: names and phone, then email, then password.
                // For example, a valid form with password abc and confirmation abc followed by a
                // space fails the last check, since neither is trimmed.
                if (!AppUtils.isValidString(edtFirstName.getText().toString())
                        || !AppUtils.isValidString(edtLastName.getText().toString())
                        || !AppUtils.isValidString(edtPhone.getText().toString())) {
                    Toast.makeText(this, "Please enter your first name, last name and phone number", Toast.LENGTH_SHORT).show();
                } else if (!AppUtils.isValidEmail(edtEmail.getText().toString().trim())) {
                    Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
                } else if (!AppUtils.isValidString(edtPassword.getText().toString())
                        || !edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                    Toast.makeText(this, "Please enter a password and the same confirmation", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone number is not part of this request; it only travels on to
                    // OTPActivity, which sends it with the code.
                    showProgress();
                    // No ethnicity is asked for at sign-up, so it goes empty.
                    new RegisterPatientService().registerPatient(session, "",
                            edtFirstName.getText().toString().trim(),
                            edtLastName.getText().toString().trim(),
                            edtEmail.getText().toString().trim(),
                            edtPassword.getText().toString(),
                            edtConfirmPassword.getText().toString());
                }
            } else {
                // With no network the form is not checked at all; only the network error is shown.
                showError(getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterPatientSuccess(RegisterPatientSuccess event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Email, phone and password are read from the views when the reply arrives, not when the
        // request was sent, so edits made while waiting change what is used.
        String email = edtEmail.getText().toString().trim();
        // The handler does not wait on registerVaultUser; it opens OTPActivity and finishes in the
        // same call.
        interactor.registerVaultUser(session, email, edtPassword.getText().toString(),
                getString(R.string.true_vault_api_key));

        Intent intent = new Intent(SignUpActivity.this, OTPActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("phone", edtPhone.getText().toString().trim());
        intent.putExtra("password", edtPassword.getText().toString());
        startActivity(intent);
        // Finishing here means back from OTPActivity does not return to the filled form.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterPatientFailed(RegisterPatientResult event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // A missing message falls back to the network error text.
        showError(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
    }

    /**
     * Failures while hiding the keyboard or showing the Snackbar are swallowed silently.
     */
    public void showError(final String msg) {
        try {
            AppUtils.hideKeyboard(this);
            Snackbar.make(lltSignUpMain, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * One dialog is built lazily and reused; cancelling it with back leaves the request running,
     * and its reply handler still fires.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(SignUpActivity.this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering in onStart and unregistering in onStop limit delivery of replies to the time
        // the screen is visible; a reply posted while stopped does not reach this activity.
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
        eventBus.unregister(this);
        super.onStop();
    }
}
