package com.qualavan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import com.google.gson.Gson;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.Utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the screen tests: one stand-in backend for the whole run (ApiClient keeps the first URL it is
 * built with), a saved user, and a wait that runs the main looper until a reply has reached the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static Backend backend;

    @Before
    public void startBackend() {
        if (backend == null) {
            backend = Backend.start();
            backend.useForApp();
        }
    }

    /** ButterKnife's click debouncing is reset by a posted runnable. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the user as the login reply would, in PatientInfo's JSON names. */
    protected static PatientInfo saveUser(String json) {
        PatientInfo user = new Gson().fromJson(json, PatientInfo.class);
        PrefsHelper.setUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the screen");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
