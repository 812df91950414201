/*
 * Base for the nurse tests. It stores a logged-in nurse profile, opens NurseDashboardActivity
 * screens and destroys any still alive after each test. It also seeds orders into the test backend
 * and reads the POST requests it recorded. Helpers find the fragment in the content panel, find
 * list rows by text after forcing a layout, read text views, check the snackbar after moving the
 * clock, and fire the swipe-to-refresh listener directly.
 */
package com.qualavan.NurseModule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.NurseOrders;
import backend.Request;

import com.google.gson.JsonParser;
import com.qualavan.AppCase;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The nurse's screens, logged in as the seeded nurse "2". */
abstract class NurseCase extends AppCase {
    /**
     * Never reset, so patient ids and birth years keep growing across every order built in the
     * run, and tests may read it back.
     */
    static int serial;
    final List<ActivityController<NurseDashboardActivity>> opened = new ArrayList<>();

    /** Screens left open would stay registered on the bus for the next tests. */
    @After
    public void closeScreens() {
        // Controllers a test already destroyed itself are skipped.
        opened.stream().filter(s -> !s.get().isDestroyed()).forEach(s -> s.pause().stop().destroy());
    }

    /** An order in the shared orders shape, with one patient per name (born 3 Feb of 1940 + serial); its package is the first patient's. */
    static String order(String status, String nurseId, String doctorId, String... names) {
        StringBuilder patients = new StringBuilder();
        // Taken before the loop adds patients so the package's patient_id is the first patient's:
        // with serial 4, two names give ids 95 and 96, born 1945 and 1946, and the package goes to
        // 95.
        String first = "9" + (serial + 1);
        for (String name : names) {
            serial++;
            // Lenient single-quoted JSON, parsed by Gson's JsonParser; a comma goes before every
            // entry but the first.
            patients.append(patients.length() == 0 ? "" : ",").append("{patient_id:'9").append(serial).append("',patient_name:'")
                    .append(name).append("',treatment_status:'0',patient_dob:'").append(1940 + serial).append("-02-03'}");
        }
        // The returned string is what tests look for in the order-number view of list rows.
        return NurseOrders.insertOrder(backend, new JsonParser().parse("{order_number:'QV9',order_type:1,zip_code:'90210',"
                + "order_placed_datetime:'2024-05-01 10:00:00',order_required_datetime:'2024-05-01 10:00:00',"
                + "order_cancelled_datetime:'2024-05-01 11:00:00',address:'1 Elm St',tip:'5',patients:[" + patients
                + "],items:[{package_name:'Hydration',patient_id:'" + first + "',addons:[{addon_name:'Vitamin B12 shot'}]}],user_id:'3',status:'"
                + status + "',nurse_id:'" + nurseId + "',doctor_id:'" + doctorId + "'}").getAsJsonObject());
    }

    ActivityController<NurseDashboardActivity> open() {
        // The profile is stored before setup, so it is in place while the activity is created.
        saveUser("{\"user_id\":\"2\",\"user_type\":2,\"status\":\"1\"}");
        opened.add(Robolectric.buildActivity(NurseDashboardActivity.class).setup());
        return opened.get(opened.size() - 1);
    }

    static Fragment current(NurseDashboardActivity activity) {
        // Idling first lets pending work such as a fragment transaction run, so the lookup sees
        // the current fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    /** The laid-out list row whose view of that id shows this text, else null. */
    static View row(View screen, int id, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Measuring and laying out the list 1080 by 20000 px makes it bind rows for every item
        // that fits, not only the first screenful. Only laid-out children are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the snackbar shows this message (after letting an earlier one time out). */
    static boolean snackbar(NurseDashboardActivity activity, String message) {
        // Moves the clock 500 ms, so an earlier snackbar can time out before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text != null && message.equals(text.getText().toString());
    }

    static void pullToRefresh(View screen) throws Exception {
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipeRefresh))).onRefresh();
    }

    static List<Request> requests(String path) {
        // Matching "/" plus path keeps "Status" from also matching "TreatmentStatus"; only POST
        // requests count.
        return backend.requests().stream().filter(r -> r.path.endsWith("/" + path) && "POST".equals(r.method))
                .collect(Collectors.toList());
    }
}
