/*
 * Drives sign-up from the start screen into the verification-code screen against the test backend,
 * reading the issued code through Accounts. One test enters a wrong code, resends, enters the new
 * code and checks that the patient reaches the dashboard with the stored profile. The other signs
 * up with an already seeded email and expects the server's refusal on screen.
 */
package com.qualavan.LoginSignUpModule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import backend.Accounts;

import com.qualavan.LoginSignUpActivity;
import com.qualavan.LoginSignUpModule.view.OTPActivity;
import com.qualavan.LoginSignUpModule.view.SignUpActivity;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.R;
import com.qualavan.Utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends ScreenCase {

    /**
     * Fills every field with a fixed name and phone and the same password twice, then submits;
     * callers do their own waiting.
     */
    private SignUpActivity signUp(String email, String password) throws Exception {
        Activity start = open(LoginSignUpActivity.class, null);
        start.findViewById(R.id.btnSignUp).performClick();
        SignUpActivity signUp = openNext(start);
        type(signUp, R.id.edtFirstName, "Ann");
        type(signUp, R.id.edtLastName, "Lee");
        type(signUp, R.id.edtEmail, email);
        type(signUp, R.id.edtPhone, "5551234567");
        type(signUp, R.id.edtPassword, password);
        type(signUp, R.id.edtConfirmPassword, password);
        signUp.findViewById(R.id.btnSignUp).performClick();
        return signUp;
    }

    private static void verify(OTPActivity otp, String code) {
        type(otp, R.id.edtOtp, code);
        otp.findViewById(R.id.btnVerify).performClick();
    }

    @Test
    public void signUpThenTheMailedCodeLogsThePatientInAfterAResend() throws Exception {
        String email = "ann.lee@example.com";
        SignUpActivity signUp = signUp(email, "secret1");
        waitFor(signUp::isFinishing);
        OTPActivity otp = openNext(signUp);

        String first = Accounts.verificationCode(backend, email);
        // A wrong code is the one of "0000" and "1111" that differs from the issued code: if
        // "0000" was issued, "1111" is typed.
        verify(otp, first.equals("0000") ? "1111" : "0000");
        waitFor(() -> shows(otp, "Invalid verification code."));

        otp.findViewById(R.id.txtResendOtp).performClick();
        waitFor(() -> ("We have sent a new verification code to " + email + ".").equals(ShadowToast.getTextOfLatestToast()));
        // The code is read again after the resend instead of reusing first.
        verify(otp, Accounts.verificationCode(backend, email));
        waitFor(otp::isFinishing);

        // The screen the code screen started is opened, and that screen must itself start
        // DashboardActivity.
        assertEquals(DashboardActivity.class.getName(), next(openNext(otp)));
        PatientInfo user = PrefsHelper.getUserInfo(otp);
        assertEquals(email, user.getEmail());
        assertEquals(3, user.getUserType().intValue());
        assertEquals("1", user.getStatus());
        // The phone typed on the sign-up form must come back in the stored profile.
        assertEquals("5551234567", user.getPhone());
    }

    @Test
    public void aRegisteredEmailIsRefusedWithTheServersMessage() throws Exception {
        SignUpActivity signUp = signUp("patient@example.com", "another1");
        waitFor(() -> shows(signUp, "This email is already registered."));
    }
}
