/*
 * attemptVerify and attemptResend each show the progress dialog and start a request through the
 * interactor, and the results come back as events that the subscribers below match by type. A
 * verification success (PatientUpdateResult) chains into interactor.login. A login success
 * (RecordPayload) saves the user and leaves, and each failure type shows its message in a
 * Snackbar. The activity's own state is the three intent extras plus one reused progress dialog.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseAppCompatActivity;
import com.qualavan.LoginSignUpActivity;
import com.qualavan.LoginSignUpModule.interactor.LoginSignUpInteractor;
import com.qualavan.R;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.di.ComponentHolder;
import com.qualavan.api.patient.otp.PatientUpdateResult;
import com.qualavan.api.patient.otp.PatientUpdateStatus;
import com.qualavan.login.LoginResult;
import com.qualavan.login.LoginSuccess;
import com.qualavan.recordsubmit.RecordPayload;
import com.qualavan.recordsubmit.RecordResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes the code sent after sign-up and verifies it, or asks for a new one; once verified, the
 * patient is logged in. The "email", "phone" and "password" extras come from SignUpActivity; replies
 * arrive over the event bus only between onStart and onStop.
 */
public class OTPActivity extends BaseAppCompatActivity {
    @BindView(R.id.lltOtpMain)
    LinearLayout lltOtpMain;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.edtOtp)
    EditText edtOtp;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.txtResendOtp)
    TextView txtResendOtp;

    EventBus eventBus;

    LoginSignUpInteractor interactor;

    ApiClient session;

    ProgressDialog progressDialog;

    /**
     * Read once from the intent in onCreate; getStringExtra gives null for any extra the launcher
     * did not put, and that null is then sent with the requests.
     */
    String email;
    String phone;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_activity);
        ButterKnife.bind(this);
        TypefaceManager.createRegular(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        btnVerify.setTypeface(TypefaceManager.createBold(this).typeface);

        // The component call fills interactor, which every request and onVerified rely on.
        ComponentHolder.getComponent().injectOTPActivity(this);
        session = ApiClient.getInstance();
        // Registration in onStart and removal in onStop both go through this bus instance, so the
        // subscribers below only hear events posted to it.
        eventBus = ApiClientHolder.getClient();

        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
        password = getIntent().getStringExtra("password");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptVerify();
            }
        });

        txtResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptResend();
            }
        });
    }

    private void attemptVerify() {
        try {
            if (isNetworkAvailable()) {
                // The emptiness test runs on the raw text while the code sent is trimmed, so
                // surrounding spaces never reach verifyOtp.
                if (AppUtils.isValidString(edtOtp.getText().toString())) {
                    showProgress();
                    interactor.verifyOtp(session, edtOtp.getText().toString().trim(), phone, email);
                } else {
                    Toast.makeText(this, "Please enter the code", Toast.LENGTH_SHORT).show();
                }
            } else {
                showError(getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attemptResend() {
        try {
            if (isNetworkAvailable()) {
                showProgress();
                // Resending needs the email and password from sign-up, not the phone number.
                interactor.resendOtp(session, email, password);
            } else {
                showError(getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is not dismissed here: the login below keeps it showing until onLogin or
     * onLoginFailed closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerified(PatientUpdateResult event) {
        // The verified account logs in with the password it signed up with.
        interactor.login(session, email, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyFailed(PatientUpdateStatus event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // A failure event with no message falls back to the network error text.
        showError(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResent(LoginSuccess event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // The toast shows the server's message from the reply data rather than a fixed text.
        Toast.makeText(this, event.getData().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResendFailed(LoginResult event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        showError(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RecordPayload event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        PrefsHelper.setUserInfo(this, event.getPayload().getData());
        // LoginSignUpActivity routes the saved patient to the patient home.
        startActivity(new Intent(OTPActivity.this, LoginSignUpActivity.class));
        // Finishing removes this screen, so back from the next one does not return to code entry.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(RecordResult event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        showError(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
    }

    /**
     * Any failure while hiding the keyboard or showing the Snackbar is swallowed, so showing an
     * error can never crash the screen.
     */
    public void showError(final String msg) {
        try {
            AppUtils.hideKeyboard(this);
            Snackbar.make(lltOtpMain, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * One dialog is created lazily and reused for every request; being cancelable, it can be
     * closed with back, which does not stop the request, and a later reply still runs its handler.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(OTPActivity.this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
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

    /**
     * Unregistering in onStop means replies that arrive while the screen is hidden are not
     * delivered here.
     */
    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }
}
