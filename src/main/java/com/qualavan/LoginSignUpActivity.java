/*
 * Entry screen that sends a user with stored login info straight to the dashboard for their user
 * type, and otherwise offers login and sign-up buttons that open those screens and finish this
 * one. On each start it resets and reopens a Branch session with the intent's data, and stores in
 * AppUtils whether the app was opened from a Branch link and which link. onNewIntent keeps the
 * newest intent so that onStart reads its data.
 */
package com.qualavan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
import com.qualavan.LoginSignUpModule.view.LoginActivity;
import com.qualavan.LoginSignUpModule.view.SignUpActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.Utils.AppUtils;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.Utils.TypefaceManager;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSignUpActivity extends AppCompatActivity {


    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_signup_activity);
        ButterKnife.bind(this);

        TypefaceManager.createBold(this).applyToTextViews((ViewGroup) findViewById(android.R.id.content));
        // Logs the current Firebase messaging token, which may be null if none has been issued
        // yet.
        Log.d("LoginSignUpActivity", "FCM_TOKEN -> "+FirebaseInstanceId.getInstance().getToken());

        // getUserInfo is read again for each check below; stored info means a user already logged
        // in.
        if (PrefsHelper.getUserInfo(this) != null) {
            Intent intent;
            // Type 3 goes to DashboardActivity only when its status is "1", compared ignoring
            // case; otherwise this activity stays open with its two buttons. getStatus must not
            // return null here, or equalsIgnoreCase throws.
            if (PrefsHelper.getUserInfo(this).getUserType() == 3) {
                if (PrefsHelper.getUserInfo(this).getStatus().equalsIgnoreCase("1")) {
                    intent = new Intent(this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                // Type 1 opens DoctorDashboardActivity, type 2 NurseDashboardActivity, and any
                // other type records the user id with Branch before opening DashboardActivity.
                if (PrefsHelper.getUserInfo(this).getUserType() == 1) {
                    intent = new Intent(this, DoctorDashboardActivity.class);
                } else if (PrefsHelper.getUserInfo(this).getUserType() == 2) {
                    intent = new Intent(this, NurseDashboardActivity.class);
                } else {

                    Branch.getInstance().setIdentity(PrefsHelper.getUserInfo(LoginSignUpActivity.this).getUserId());
                    intent = new Intent(this, DashboardActivity.class);
                }
                startActivity(intent);
                // finish removes this screen so going back does not return to it.
                finish();
            }
        }

        // Each button finishes this screen after launching, so going back from login or sign-up
        // does not return here.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginSignUpActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginSignUpActivity.this, SignUpActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Without this, getIntent in onStart would still return the first intent, and the data of
        // a link that reopens the running activity would be missed.
        this.setIntent(intent);
    }
    @Override
    protected void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        branch.resetUserSession();

        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                // On error the message is only logged and the AppUtils values stay as they were.
                if (error == null)
                {
                    if (referringParams != null) {
                        try {

                            // getBoolean throws JSONException when the key is absent, so a session
                            // without it leaves both AppUtils values unchanged; the exception is
                            // printed.
                            AppUtils.clickedBranchLink = referringParams.getBoolean("+clicked_branch_link");
                            if (AppUtils.clickedBranchLink) {
                                // referringLink changes only when the flag is true, so otherwise it
                                // keeps whatever it held before.
                                AppUtils.referringLink = referringParams.getString("~referring_link");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);

        // Read and logged right away, without waiting for the listener above.
        JSONObject latestSessionParams = Branch.getInstance().getLatestReferringParams();
        JSONObject installSessionParams = Branch.getInstance().getFirstReferringParams();
        Log.i("sessionParams", latestSessionParams + "");
        Log.i("installParams", installSessionParams + "");
    }
}
