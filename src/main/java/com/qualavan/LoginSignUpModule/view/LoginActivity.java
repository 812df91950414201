/*
 * onCreate binds the views, sets fonts, lets the DI component fill the interactor, takes the
 * ApiClient and the bus from their holders, and then prefills the email. Login checks the network,
 * the email and a non-blank password, shows a progress dialog and calls interactor.login. A
 * RecordPayload event saves the user and the email choice and hands over to LoginSignUpActivity,
 * while a RecordResult event shows an error. Back, from the device or from the back arrow, also
 * returns to LoginSignUpActivity.
 */
package com.qualavan.LoginSignUpModule.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.qualavan.recordsubmit.RecordPayload;
import com.qualavan.recordsubmit.RecordResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login screen. It prefills the remembered email and sends the login request; replies arrive over
 * the event bus only between onStart and onStop.
 */
public class LoginActivity extends BaseAppCompatActivity {
    @BindView(R.id.lltLoginMain)
    LinearLayout lltLoginMain;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.edtUsername)
    EditText edtUsername;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.cbRememberMe)
    CheckBox cbRememberMe;
    @BindView(R.id.txtForgotPassword)
    TextView txtForgotPassword;

    /**
     * Bus from ApiClientHolder.getClient(); it is registered in onStart and unregistered in
     * onStop.
     */
    EventBus eventBus;

    LoginSignUpInteractor interactor;

    ApiClient session;

    /**
     * Created on first use by showProgress and reused after that; the handlers check it for null
     * before dismissing it.
     */
    ProgressDialog progressDialog;

    /**
     * Runs the default back handling first, which finishes this activity, then starts
     * LoginSignUpActivity, so going back from here opens that screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(LoginActivity.this, LoginSignUpActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        TypefaceManager.createRegular(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        btnLogin.setTypeface(TypefaceManager.createBold(this).typeface);

        // This has to run in onCreate, before any click, because attemptLogin calls the interactor
        // it fills.
        ComponentHolder.getComponent().injectLoginActivity(this);
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        // A stored email is put back into the username field. An empty one, which onLogin stores
        // when remember-me was unchecked, leaves the field blank.
        if (!PrefsHelper.getLoginEmail(this).equalsIgnoreCase("")) {
            edtUsername.setText(PrefsHelper.getLoginEmail(this));
        }
    }

    /**
     * The password must contain some non-space text: "   " is rejected with the toast, while " pw
     * " passes and is sent with its spaces. The network is checked before the fields, and any
     * exception is printed and dropped.
     */
    private void attemptLogin() {
        try {
            if (isNetworkAvailable()) {
                if (AppUtils.isValidEmail(edtUsername.getText().toString().trim()) &&
                        !edtPassword.getText().toString().trim().equals("")) {
                    showProgress();
                    // The trimmed username and the password as typed are sent; the remember-me box
                    // is read when the reply arrives.
                    interactor.login(session, edtUsername.getText().toString().trim(),
                            edtPassword.getText().toString());
                } else {
                    Toast.makeText(this, "Please enter valid email address and password", Toast.LENGTH_SHORT).show();
                }
            } else {
                showError(getString(R.string.network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success: saves the returned user data first, then saves the email if remember-me is checked
     * or "" if not, so a later visit prefills only remembered emails. finish() removes this screen
     * from the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(RecordPayload event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        PrefsHelper.setUserInfo(this, event.getPayload().getData());
        PrefsHelper.setLoginEmail(this, cbRememberMe.isChecked() ? edtUsername.getText().toString().trim() : "");
        // LoginSignUpActivity routes the saved user to the home of their role.
        startActivity(new Intent(LoginActivity.this, LoginSignUpActivity.class));
        finish();
    }

    /**
     * Failure: shows the event's message in a snackbar, or the network_error text when that
     * message is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(RecordResult event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        showError(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
    }

    /**
     * Hides the keyboard of the focused view, if there is one, then shows msg in a snackbar on
     * lltLoginMain. Any exception is swallowed.
     */
    public void showError(final String msg) {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltLoginMain, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }


    /**
     * Reuses one dialog per activity. setCancelable(true) lets the user dismiss it with back, and
     * nothing here cancels the request when that happens.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Registered only while the screen is started, so events posted while it is stopped do
            // not reach these handlers. Registration errors are printed and ignored.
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
