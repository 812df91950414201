/*
 * Exercises the nurse dashboard against the test backend. Orders appear under section headers, a
 * new order is accepted and moves to In Progress, and a two-patient order opens through the
 * patient list. Offline, a refresh sends nothing. Other tests toggle the duty switch and read it
 * back through a fresh dashboard. The location permission result decides whether MyLocationService
 * starts and forwards simulated GPS fixes until the screen and service are destroyed.
 */
package com.qualavan.NurseModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.OrderDetailedInfo.view.PatientOrderHistoryDetailFragment;
import com.qualavan.NurseModule.PatientHistory.view.PatientListFragment;
import com.qualavan.R;
import com.qualavan.Service.MyLocationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The nurse's dashboard: orders by section, accepting and opening one, duty and location. */
public class NurseDashboardTest extends NurseCase {

    /** The section header above this row. */
    static String section(View row) {
        // Headers and order rows share one RecyclerView, so the search walks back from the row
        // itself to the nearest child that has a section title. It returns null if none is laid
        // out above.
        RecyclerView list = (RecyclerView) row.getParent();
        for (int i = list.indexOfChild(row); i >= 0; i--) {
            TextView title = list.getChildAt(i).findViewById(R.id.txtSectionTitle);
            if (title != null) {
                return title.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void ordersAreListedInSectionsAndAnAcceptedOrderOpensInProgress() throws Exception {
        // An order of status "3" with no nurse or doctor, expected under Cancelled Orders.
        String cancelled = order("3", "", "", "Cora Cancel");
        NurseDashboardActivity activity = open().get();
        View screen = current(activity).getView();
        waitFor(() -> row(screen, R.id.txtOrderNumber, cancelled) != null);
        assertEquals("Cancelled Orders", section(row(screen, R.id.txtOrderNumber, cancelled)));
        // The row shows the order's cancelled time, 11:00, rather than its placed time, 10:00.
        assertEquals("11:00 AM 05/01/2024", text(row(screen, R.id.txtOrderNumber, cancelled), R.id.txtOrderDate));

        // Two patients, so viewing this order goes through the patient list.
        String fresh = order("0", "", "", "Nia Pair", "Noa Pair");
        // The dashboard loaded before this order existed, so a refresh is needed to list it.
        pullToRefresh(screen);
        waitFor(() -> row(screen, R.id.txtOrderNumber, fresh) != null);
        View row = row(screen, R.id.txtOrderNumber, fresh);
        assertEquals("New Orders", section(row));
        assertEquals("90210", text(row, R.id.txtZip));
        // Unlike the cancelled row, the new order shows "Now" instead of a formatted date.
        assertEquals("Now", text(row, R.id.txtOrderDate));
        // Accepting asks for confirmation; the latest dialog's positive button confirms, and the
        // row must then reappear under In Progress Orders.
        row.findViewById(R.id.btnAcceptOrder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> row(screen, R.id.txtOrderNumber, fresh) != null
                && "In Progress Orders".equals(section(row(screen, R.id.txtOrderNumber, fresh))));

        // Two patients: the patient list, where a patient opens the order for that patient.
        row(screen, R.id.txtOrderNumber, fresh).findViewById(R.id.btnViewOrder).performClick();
        assertTrue(current(activity) instanceof PatientListFragment);
        row(current(activity).getView(), R.id.txtPatientName, "Noa Pair").findViewById(R.id.btnView).performClick();
        assertTrue(current(activity) instanceof PatientOrderHistoryDetailFragment);
        View order = current(activity).getView();
        waitFor(() -> "Noa Pair".equals(text(order, R.id.txtPatientName)));

        // Offline, a pull to refresh sends nothing and shows the network error.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The network is dropped first; two back presses return from the order detail and the
        // patient list to the dashboard fragment.
        activity.onBackPressed();
        activity.onBackPressed();
        // Counted before the refresh, so an unchanged count proves that no Dashboard request went
        // out.
        int sent = requests("Dashboard").size();
        View dashboard = current(activity).getView();
        pullToRefresh(dashboard);
        waitFor(() -> snackbar(activity, activity.getString(R.string.network_error)));
        assertEquals(sent, requests("Dashboard").size());
        // The offline refresh must not leave the spinner running.
        assertFalse(((SwipeRefreshLayout) dashboard.findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    @Test
    public void theDutySwitchShowsAndChangesTheStoredStatus() {
        // Each tap stores the other status; the next dashboard's switch shows what was stored.
        for (int i = 0; i < 2; i++) {
            // Each round opens a fresh dashboard, so the tap flips whatever the previous round
            // stored, and both directions are checked.
            SwitchCompat duty = current(open().get()).getView().findViewById(R.id.switchNurseStatus);
            int before = requests("Status").size();
            // The switch is marked pressed before the click, as it would be under a finger.
            duty.setPressed(true);
            duty.performClick();
            waitFor(() -> requests("Status").size() > before);
            // The first Status request after the tap sits at index before; its code of "1" is
            // taken as on.
            boolean on = "1".equals(requests("Status").get(before).body.get("code").getAsString());
            SwitchCompat shown = current(open().get()).getView().findViewById(R.id.switchNurseStatus);
            // The next dashboard's switch must match the code that was sent.
            waitFor(() -> shown.isChecked() == on);
        }
    }

    @Test
    public void withLocationGrantedEachFixReachesTheBackendUntilTheDashboardCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted to the application, while the dashboard's own request is still
        // answered by hand below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<NurseDashboardActivity> screen = open();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The service is built from the recorded start intent and created, so it handles the
        // simulated fixes.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyLocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<MyLocationService> service = Robolectric.buildService(MyLocationService.class, started).create();

        int before = requests("UpdateNurseLocation").size();
        fix(12.5, 45.0, 1);
        fix(13.5, 46.0, 2);
        // Both fixes are awaited before their bodies are read.
        waitFor(() -> requests("UpdateNurseLocation").size() == before + 2);
        // Each fix is sent by its own enqueued call, so the two may reach the backend in either order.
        List<String> sent = requests("UpdateNurseLocation").subList(before, before + 2).stream()
                .map(r -> r.body.get("name").getAsString() + " " + r.body.get("latitude") + " " + r.body.get("longitude"))
                .sorted().collect(Collectors.toList());
        // Each string is the name field, latitude and longitude; the name is "2", the nurse's id.
        assertEquals(Arrays.asList("2 12.5 45.0", "2 13.5 46.0"), sent);

        // Destroying the dashboard must record a stop of the same service component.
        screen.pause().stop().destroy();
        assertEquals(started.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
        // The stop is only recorded, so the controller is destroyed by hand; after that a third
        // fix must add no request.
        service.destroy();
        fix(14.5, 47.0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, requests("UpdateNurseLocation").size());
    }

    @Test
    public void withLocationDeniedNoLocationServiceStarts() {
        NurseDashboardActivity screen = open().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The request is answered with a denial.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** A GPS fix; fixes come at most one per 15 s (the fastest interval), so each is 20 s after the last. */
    static void fix(double latitude, double longitude, int n) {
        // Fix n is stamped n times 20 s ahead in elapsed time: n 1 gives +20 s and n 3 gives +60
        // s, each 20 s past the one before.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + TimeUnit.SECONDS.toNanos(20L * n));
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }
}
