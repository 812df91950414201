/*
 * Logs each of three seeded accounts in from the start screen and opens the logout item of its
 * home's navigation drawer. It then confirms the dialog and checks that the stored user is cleared
 * and the start screen is started next. The private helper chains ScreenCase's open, openNext and
 * logIn, following intents from screen to screen.
 */
package com.qualavan.LoginSignUpModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;

import com.qualavan.LoginSignUpActivity;
import com.qualavan.R;
import com.qualavan.Utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LogoutTest extends ScreenCase {

    /** Logs in from the start screen and returns the home it opens. */
    private Activity home(String email, String password) throws Exception {
        Activity start = open(LoginSignUpActivity.class, null);
        start.findViewById(R.id.btnLogin).performClick();
        Activity login = openNext(start);
        logIn(login, email, password);
        // The login screen must finish first so that its started intent is recorded for openNext
        // to read.
        waitFor(login::isFinishing);
        // Two hops: the screen the login started opens, and that screen in turn starts the home.
        return openNext(openNext(login));
    }

    @Test
    public void eachHomeLogsOutAfterConfirmationToTheStartScreen() throws Exception {
        String[][] users = {{"doctor@example.com", "doctor123"}, {"nurse@example.com", "nurse123"},
                {"patient@example.com", "patient123"}};
        for (String[] user : users) {
            Activity home = home(user[0], user[1]);
            // The home activity itself is cast to the drawer's item listener and handed the logout
            // item, without opening the drawer.
            NavigationView drawer = home.findViewById(R.id.nav_view);
            ((NavigationView.OnNavigationItemSelectedListener) home)
                    .onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_logout));
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            // The email is still stored while the dialog is up, so the logout waits for the
            // positive button.
            assertEquals(user[0], PrefsHelper.getUserInfo(home).getEmail());

            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the work the click posted before the stored user is read again.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(PrefsHelper.getUserInfo(home));
            assertEquals(LoginSignUpActivity.class.getName(), next(home));
        }
    }
}
