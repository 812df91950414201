package com.qualavan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import backend.Backend;

import com.google.gson.Gson;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.api.ApiClient;

import io.branch.referral.Branch;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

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
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start();
            backend.useForApp();
            // On a device Retrofit calls back on the main thread; on the JVM it would call back on OkHttp's
            // threads, where a reply could reach the bus before the screen that asked has registered.
            ApiClient client = ApiClient.getInstance();
            Handler main = new Handler(Looper.getMainLooper());
            client.apiRetrofit = client.apiRetrofit.newBuilder().callbackExecutor(main::post).build();
            client.vaultRetrofit = client.vaultRetrofit.newBuilder().callbackExecutor(main::post).build();
            set(client, "apiService", client.apiRetrofit.create(ApiClient.ApiService.class));
            set(client, "vaultService", client.vaultRetrofit.create(ApiClient.ApiService.class));
        }
        // Branch's singletons outlive a test here: each test stands for a new install, whose Branch is made as
        // BaseApplication makes it.
        if (Branch.getInstance().getApplicationContext() != RuntimeEnvironment.getApplication()) {
            for (String[] singleton : new String[][] {{"Branch", "branchReferral_"}, {"PrefHelper", "prefHelper_"},
                    {"ServerRequestQueue", "SharedInstance"}}) {
                Field field = Class.forName("io.branch.referral." + singleton[0]).getDeclaredField(singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            Branch.getAutoInstance(RuntimeEnvironment.getApplication());
        }
        // Each test has its own application, which Branch's hand-over and INTERNET grant belong to.
        backend.useForApp();
    }

    /**
     * ButterKnife's click debouncing is reset by a posted runnable; screens left open by a test would
     * stay registered on the bus for the next one.
     */
    @After
    public void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber"}) {
            Field field = EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
        }
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Saves the user as the login reply would, in PatientInfo's JSON names. */
    protected static PatientInfo saveUser(String json) {
        PatientInfo user = new Gson().fromJson(json, PatientInfo.class);
        PrefsHelper.setUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Runs the main looper until the condition holds; its clock moves on with the time waited, as a device's does. */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the screen");
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
