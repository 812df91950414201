/*
 * Runs the sign-in screens against the test backend: each test reaches the login activity through
 * loginScreen, submits credentials and checks what the user sees or what PrefsHelper saved. Server
 * replies are polled with waitFor, while checks made before any request are asserted at once.
 */
package com.qualavan.LoginSignUpModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.qualavan.LoginSignUpActivity;
import com.qualavan.LoginSignUpModule.view.ForgotPasswordActivity;
import com.qualavan.LoginSignUpModule.view.LoginActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.R;
import com.qualavan.Utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ScreenCase {

    /**
     * The login screen is reached as a user would, by tapping login on the start screen and taking
     * the activity that tap starts.
     */
    private LoginActivity loginScreen() throws Exception {
        Activity start = open(LoginSignUpActivity.class, null);
        start.findViewById(R.id.btnLogin).performClick();
        return openNext(start);
    }

    @Test
    public void logInSavesTheUserOpensTheirHomeAndRemembersTheEmail() throws Exception {
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.cbRememberMe)).setChecked(true);
        logIn(login, "nurse@example.com", "nurse123");
        // The login screen finishes itself once the reply succeeds, so its finishing marks a
        // completed login.
        waitFor(login::isFinishing);

        assertEquals(NurseDashboardActivity.class.getName(), next(openNext(login)));
        assertEquals("2", PrefsHelper.getUserInfo(login).getUserId());
        assertEquals(2, PrefsHelper.getUserInfo(login).getUserType().intValue());
        // A freshly opened login screen shows the email only because remember me was checked
        // above.
        assertEquals("nurse@example.com", ((EditText) loginScreen().findViewById(R.id.edtUsername)).getText().toString());
    }

    @Test
    public void aWrongPasswordOrAnUnknownEmailIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = loginScreen();
        // A known email with a wrong password and an unknown email get different server messages.
        logIn(login, "patient@example.com", "doctor123");
        waitFor(() -> shows(login, "Invalid email or password."));
        logIn(login, "nobody@example.com", "patient123");
        waitFor(() -> shows(login, "This email is not registered."));
        // Neither refusal saves a user.
        assertNull(PrefsHelper.getUserInfo(login));
    }

    @Test
    public void theScreensChecksStayBeforeAnyRequest() throws Exception {
        LoginActivity login = loginScreen();
        int sent = backend.requests().size();
        // A blank password is refused by the screen itself with a toast.
        logIn(login, "patient@example.com", "  ");
        assertEquals("Please enter valid email address and password", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        logIn(login, "patient@example.com", "patient123");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(login, login.getString(R.string.network_error)));
        // An unchanged request count shows neither refused attempt reached the backend.
        assertEquals(sent, backend.requests().size());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.txtForgotPassword).performClick();
        ForgotPasswordActivity forgot = openNext(login);

        type(forgot, R.id.edtEmail, "patient@example");
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter valid email address", ShadowToast.getTextOfLatestToast());

        // The spaces around the address are accepted, and the reply names the address without
        // them.
        type(forgot, R.id.edtEmail, " patient@example.com ");
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "We have sent password reset instructions to patient@example.com."
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
