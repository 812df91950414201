/*
 * Tests the nurse's order screens against the backend. It opens a one-patient in-progress order,
 * refuses a treatment status until a doctor approves, then saves it and shows it again on
 * reopening. The add-package icon opens the package list. A second test lists past orders in the
 * history, filters them by name and birth date, and opens one. Orders are seeded through
 * NurseCase.order, whose shared serial sets the birth dates used by the date filter.
 */
package com.qualavan.NurseModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.OrderDetailedInfo.view.PatientOrderHistoryDetailFragment;
import com.qualavan.NurseModule.OrderHistoryDetail.view.CommonOrderHistoryDetailFragment;
import com.qualavan.NurseModule.PackageDetailNurse.view.PackageDetailFragment;
import com.qualavan.R;
import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.acceptorder.NurseUpdater;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

/** Opening an in-progress order, its treatment status, and the order history, against stubs/backend. */
public class NurseOrderTest extends NurseCase {

    /** Opens the order's row on the dashboard. */
    static View openOrder(NurseDashboardActivity activity, String id) {
        // The row itself is clicked, not a button, and the view of the fragment it opens is
        // returned.
        View dashboard = current(activity).getView();
        waitFor(() -> row(dashboard, R.id.txtOrderNumber, id) != null);
        row(dashboard, R.id.txtOrderNumber, id).performClick();
        return current(activity).getView();
    }

    /** Picks a treatment status from the status button's menu. */
    static void pickStatus(View order, String label) {
        // The status button opens a popup menu. The item titled label goes straight to the menu's
        // listener; if no title matches, nothing is picked.
        order.findViewById(R.id.btnStatus).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (label.equals(menu.getMenu().getItem(i).getTitle().toString())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
    }

    @Test
    public void anOrderOfOnePatientOpensWithItsDetailsAndItsStatusWaitsForTheDoctor() throws Exception {
        // Status "1", assigned to nurse "2", with no doctor yet.
        String id = order("1", "2", "", "Olga One");
        NurseDashboardActivity activity = open().get();
        View order = openOrder(activity, id);
        assertTrue(current(activity) instanceof PatientOrderHistoryDetailFragment);
        waitFor(() -> "Olga One".equals(text(order, R.id.txtPatientName)));
        assertEquals("Hydration", text(order, R.id.txtPackageName));
        assertEquals("Vitamin B12 shot", text(order, R.id.txtAddOns));
        assertEquals("Waiting for approval", text(order, R.id.txtDrStatus));

        // Counted so that the refused pick below can be shown to send nothing.
        int before = requests("TreatmentStatus").size();
        pickStatus(order, "IN TREATMENT");
        waitFor(() -> snackbar(activity, "Please wait for doctor to approve."));
        assertEquals(before, requests("TreatmentStatus").size());

        // The doctor accepts the order, which approves it.
        int accepts = requests("AcceptOrder").size();
        // The acceptance is sent through the app's own API client, outside the UI, with "1" as its
        // first argument.
        new NurseUpdater().acceptOrder(ApiClient.getInstance(), "1", id);
        waitFor(() -> requests("AcceptOrder").size() > accepts);
        // The open order screen is refreshed to load the approval.
        pullToRefresh(order);
        waitFor(() -> "Approved".equals(text(order, R.id.txtDrStatus)));
        assertEquals("Dana Doctor", text(order, R.id.txtDoctorName));
        pickStatus(order, "IN TREATMENT");
        waitFor(() -> snackbar(activity, "Treatment status saved"));
        // The refused pick added nothing, so the first TreatmentStatus request after it is at
        // index before.
        assertEquals("1", requests("TreatmentStatus").get(before).body.get("guestCount").getAsString());

        // Back, then reopen, so the status button shows the status loaded from the backend.
        order.findViewById(R.id.imgBack).performClick();
        View again = openOrder(activity, id);
        waitFor(() -> "IN TREATMENT".equals(text(again, R.id.btnStatus)));

        // The toolbar's add-package icon opens the package list for this order.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgAddPackage).getVisibility());
        activity.findViewById(R.id.imgAddPackage).performClick();
        assertTrue(current(activity) instanceof PackageDetailFragment);
        // The package screen receives this order's id as its "OrderId" argument.
        assertEquals(id, current(activity).getArguments().getString("OrderId"));
    }

    @Test
    public void theHistoryListsPastOrdersFilteredByPatientNameAndBirthDate() {
        // Hank and Hope are created last, so Hope's birth year is the highest serial: 1940 plus
        // serial.
        String hank = order("2", "2", "1", "Hank Past");
        order("1", "2", "1", "Hank Open");
        String hope = order("2", "2", "1", "Hope Past");
        NurseDashboardActivity activity = open().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history, 0);
        View history = current(activity).getView();
        waitFor(() -> row(history, R.id.txtOrderNumber, hank) != null && row(history, R.id.txtOrderNumber, hope) != null);

        ((EditText) history.findViewById(R.id.edtSearchOrder)).setText("hank");
        // The clock moves 600 ms so that any delayed filtering has run before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // "Hank Open" is also seeded, so a single item means it is not in the history and the
        // lowercase query matched "Hank Past".
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(row(history, R.id.txtOrderNumber, hank) != null);

        ((EditText) history.findViewById(R.id.edtSearchOrder)).setText("");
        // The name filter is cleared so that only the date filter applies next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        history.findViewById(R.id.txtSearchDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 1 is February; the date is Hope's birth date, e.g. serial 12
        // gives 3 Feb 1952.
        picker.updateDate(1940 + serial, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02/03/" + (1940 + serial), text(history, R.id.txtSearchDate));
        // Hank was born in an earlier year, so the date filter hides his row.
        assertNull(row(history, R.id.txtOrderNumber, hank));

        // A history row opens the common detail screen, not the nurse's patient detail.
        row(history, R.id.txtOrderNumber, hope).performClick();
        View detail = current(activity).getView();
        assertTrue(current(activity) instanceof CommonOrderHistoryDetailFragment);
        waitFor(() -> "Hope Past".equals(text(detail, R.id.txtPatientName)));
        assertEquals("Hydration", text(detail, R.id.txtPackageName));
        assertEquals("Nick Nurse", text(detail, R.id.txtNurseName));
    }
}
