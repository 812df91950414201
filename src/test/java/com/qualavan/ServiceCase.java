package com.qualavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualavan.api.ApiClient;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;

/**
 * Base of the request-class tests: a started stand-in backend, an ApiClient pointed at it, and the first event
 * that a request class posts on the app's bus (Retrofit answers on OkHttp's thread here, hence the latch).
 */
public abstract class ServiceCase {
    protected final Backend backend = Backend.start();
    protected ApiClient client;

    @Before
    public void connect() {
        backend.useForApp();
        client = new ApiClient();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Runs call and returns the first event posted afterwards. */
    protected static Object post(Runnable call) throws InterruptedException {
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            call.run();
            assertTrue("no event posted", catcher.latch.await(10, TimeUnit.SECONDS));
            return catcher.event;
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    /** Checks the event's type and returns it. */
    protected static <T> T expect(Class<T> type, Object event) {
        assertEquals(type, event.getClass());
        return type.cast(event);
    }

    /** The message of a failure event of that type. */
    protected static String failure(Class<?> type, Object event) {
        return (String) field(expect(type, event), "message");
    }

    /** A field of an event (their fields are package-private). */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object event, String name) {
        try {
            Field field = event.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(event);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user in PatientInfo's names, as CheckUserRole answers a login. */
    protected JsonObject login(String email, String password) throws Exception {
        String json = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(backend.apiUrl() + "CheckUserRole")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        String reply = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
    }

    public static class Catcher {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile Object event;

        @Subscribe
        public void on(Object event) {
            if (latch.getCount() > 0) {
                this.event = event;
                latch.countDown();
            }
        }
    }
}
