/*
 * Screen where a user asks for a password reset by email. onCreate binds the views, applies fonts,
 * lets the DI component fill the interactor, and takes the ApiClient and the bus from their
 * holders. Submit checks the network and the email, then shows a progress dialog and calls
 * interactor.forgotPassword. The answer comes back on the main thread as a bus event, FormPayload
 * on success and FormResult on failure, and either handler closes the dialog and shows a message.
 * Events arrive only while the screen is registered, between onStart and onStop.
 */
package com.qualavan.LoginSignUpModule.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseAppCompatActivity;
import com.qualavan.LoginSignUpModule.interactor.LoginSignUpInteractor;
import com.qualavan.R;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.ApiClientHolder;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.di.ComponentHolder;
import com.qualavan.formsubmit.FormPayload;
import com.qualavan.formsubmit.FormResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPasswordActivity extends BaseAppCompatActivity {
    @BindView(R.id.lltForgotPasswordMain)
    LinearLayout lltForgotPasswordMain;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Bus from ApiClientHolder.getClient(); onStart registers on it and onStop unregisters from
     * it.
     */
    EventBus eventBus;

    LoginSignUpInteractor interactor;

    ApiClient session;

    /**
     * Created on the first showProgress call and reused after that; the event handlers check it
     * for null before dismissing it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_activity);
        ButterKnife.bind(this);
        TypefaceManager.createRegular(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        // Set after the regular pass over the content view, so this bold face is the last one the
        // button receives.
        btnSubmit.setTypeface(TypefaceManager.createBold(this).typeface);

        // The component fills interactor, which is not assigned anywhere else in this class.
        ComponentHolder.getComponent().injectForgotPasswordActivity(this);
        session = ApiClient.getInstance();
        eventBus = ApiClientHolder.getClient();


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptReset();
            }
        });
    }

    private void attemptReset() {
        try {
            if (isNetworkAvailable()) {
                if (AppUtils.isValidEmail(edtEmail.getText().toString().trim())) {
                    showProgress();
                    // The progress dialog is shown before the request and dismissed when the reply
                    // arrives.
                    interactor.forgotPassword(session, edtEmail.getText().toString().trim());
                } else {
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
     * Success reply: shows the message from the event's payload as a short toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReset(FormPayload event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        Toast.makeText(this, event.getPayload().getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Failure reply: passes the event's message to showError, or the network_error text when that
     * message is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetFailed(FormResult event) {
        if (progressDialog != null)
            progressDialog.dismiss();
        showError(event.getMessage() != null ? event.getMessage() : getString(R.string.network_error));
    }

    /**
     * Hides the soft keyboard of the focused view, if there is one, before the snackbar appears on
     * lltForgotPasswordMain. Any exception is swallowed and nothing is shown.
     */
    public void showError(final String msg) {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            Snackbar.make(lltForgotPasswordMain, msg, Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }


    /**
     * setCancelable(true) lets the user close the dialog with back; nothing here cancels the
     * request when that happens.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(ForgotPasswordActivity.this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Registration happens here, not in onCreate, so replies reach the screen only while
            // it is started. Exceptions from registering are printed and ignored.
            if (!EventBus.getDefault().isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop(), so no reply is handled while the screen is stopped.
        eventBus.unregister(this);
        super.onStop();
    }
}
