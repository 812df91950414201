package com.qualavan.LoginSignUpModule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qualavan.AppCase;
import com.qualavan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens screens as the app does and stops them after the test, so that none stays on the event bus. */
abstract class ScreenCase extends AppCase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the screen that from started last (as the app does, with its intent). */
    @SuppressWarnings("unchecked")
    <T extends Activity> T openNext(Activity from) throws ClassNotFoundException {
        Intent intent = started(from);
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static String next(Activity from) {
        return started(from).getComponent().getClassName();
    }

    /** The next screen of the app that from started (the nurse dashboard may ask for the location settings first). */
    private static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void logIn(Activity login, String email, String password) {
        type(login, R.id.edtUsername, email);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Whether a text view of the view tree (a Snackbar included) shows text. */
    static boolean shows(Object screen, String text) {
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        boolean found = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @After
    public void stopScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop();
        }
    }
}
