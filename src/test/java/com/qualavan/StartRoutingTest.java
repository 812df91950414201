/*
 * Checks where LoginSignUpActivity sends the user at start. With no saved user it opens nothing
 * and its two buttons open the login and sign-up screens. With a saved user it opens the dashboard
 * for that user's type, but only when the status is active.
 */
package com.qualavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
import com.qualavan.LoginSignUpModule.view.LoginActivity;
import com.qualavan.LoginSignUpModule.view.SignUpActivity;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartRoutingTest extends AppCase {

    /**
     * getNextStartedActivity takes the oldest started intent off Robolectric's queue and returns
     * null when none is left.
     */
    private static Intent next() {
        Activity start = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        return shadowOf(start).getNextStartedActivity();
    }

    /**
     * The user JSON is saved before the screen is built, because routing happens during setup.
     */
    private static String opened(String user) {
        saveUser(user);
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void withoutUserTheButtonsOpenLoginAndSignUp() {
        Activity start = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
        // Nothing may start on its own without a user, otherwise the click checks below would read
        // that intent instead.
        assertNull(shadowOf(start).getNextStartedActivity());
        start.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btnSignUp).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedUserOpensTheHomeOfTheirRole() {
        assertEquals(DoctorDashboardActivity.class.getName(), opened("{\"user_id\":\"1\",\"user_type\":1,\"status\":\"1\"}"));
        assertEquals(NurseDashboardActivity.class.getName(), opened("{\"user_id\":\"2\",\"user_type\":2,\"status\":\"1\"}"));
        assertEquals(DashboardActivity.class.getName(), opened("{\"user_id\":\"3\",\"user_type\":3,\"status\":\"1\"}"));
        // A patient whose status is 0 opens no screen, even though type 3 leads to the patient
        // dashboard when status is 1.
        assertNull(opened("{\"user_id\":\"4\",\"user_type\":3,\"status\":\"0\"}"));
    }
}
