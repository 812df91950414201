/*
 * Drives the doctor dashboard end to end against the test backend. Each test seeds orders with
 * order(), opens the activity with open(), and polls with waitFor until the asynchronous reply has
 * reached the list. An order is found as the row whose order-number text equals its id, and its
 * section is that row holder's view type. Every opened activity is kept so close() can tear them
 * all down, and the saved user makes the screens act as doctor 1.
 */
package com.qualavan.DoctorModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.NurseOrders;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualavan.AppCase;
import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardFragment;
import com.qualavan.DoctorModule.OrderDetailedInfo.view.PatientOrderHistoryDetailFragment;
import com.qualavan.DoctorModule.OrderHistoryDetail.view.CommonOrderHistoryDetailFragment;
import com.qualavan.DoctorModule.OrderHistoryDetail.view.CommonOrderHistoryFragment;
import com.qualavan.DoctorModule.PatientHistory.view.PatientListFragment;
import com.qualavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The seed doctor "1" works the dashboard: sections, availability, accepting and opening orders. */
public class DoctorScreensTest extends AppCase {

    /**
     * The most recently opened dashboard; every view helper reads from it, so opening a second one
     * retargets them all.
     */
    private DoctorDashboardActivity activity;
    private final List<ActivityController<DoctorDashboardActivity>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        // Written before each test, so every activity starts logged in as user 1 with user_type 1.
        saveUser("{\"user_id\":\"1\",\"user_type\":1,\"status\":\"1\"}");
    }

    /** Closes the screens, so that they stop listening on the bus. */
    @After
    public void close() {
        opened.forEach(screen -> screen.pause().stop().destroy());
    }

    /** Stores an order as a patient's payment does; fields given in JSON override the defaults. */
    private static JsonObject order(String fields) {
        // The defaults make a new, unassigned, single-patient order; empty nurse_id and doctor_id
        // leave it unclaimed.
        JsonObject row = new JsonParser().parse("{order_number:'QV1',order_type:1,order_placed_datetime:'2024-05-01 10:00:00',"
                + "order_required_datetime:'2024-05-01 10:00:00',zip_code:'90001',user_id:'3',status:'0',nurse_id:'',"
                + "doctor_id:'',items:[],address:'1 Main St',amount:'99.00',tip:'0',"
                + "patients:[{patient_id:'60',patient_name:'Al Roe',patient_dob:'1960-01-01'}]}").getAsJsonObject();
        // Top-level keys replace default entries whole, so passing patients or items swaps the
        // entire array, not single elements.
        new JsonParser().parse(fields).getAsJsonObject().entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        // The same row object is stored and returned; id() later reads order_id from it, and one
        // test edits it after storing.
        NurseOrders.insertOrder(backend, row);
        return row;
    }

    private static String id(JsonObject order) {
        return order.get("order_id").getAsString();
    }

    private void open() {
        opened.add(Robolectric.buildActivity(DoctorDashboardActivity.class).setup());
        activity = opened.get(opened.size() - 1).get();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    private <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String snackbar() {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The row of an order in a list (laid out tall enough for every row), or null. */
    private static View row(RecyclerView list, String orderId) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.txtOrderNumber);
            if (number != null && orderId.equals(number.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An exact 1000 by 100000 pixel box leaves room for every row, so the RecyclerView binds
        // them all, not just a first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        return list;
    }

    /** 1 new, 2 in progress, 3 cancelled; 0 when the order is not listed. */
    private int section(String orderId) {
        RecyclerView list = view(R.id.recyclerView);
        View row = row(list, orderId);
        // For example, a fresh order with status 0 yields view type 1, the new section.
        return row == null ? 0 : list.getChildViewHolder(row).getItemViewType();
    }

    private void accept(String orderId) {
        // The accept button only opens a confirmation; clicking the latest dialog's positive
        // button confirms it.
        row(view(R.id.recyclerView), orderId).findViewById(R.id.btnAcceptOrder).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theDashboardListsTheSectionsAcceptsAnOrderAndRefreshes() {
        String fresh = id(order("{}"));
        String mine = id(order("{status:'1',doctor_id:'1'}"));
        String cancelled = id(order("{status:'3'}"));
        order("{status:'1',doctor_id:'9'}"); // another doctor's
        open();
        // The first load is asynchronous, so the test polls; once one order shows, the same reply
        // has filled the other sections too.
        waitFor(() -> section(fresh) == 1);
        assertEquals(2, section(mine));
        assertEquals(3, section(cancelled));

        accept(fresh);
        waitFor(() -> section(fresh) == 2);
        assertEquals("Order QV1 accepted", snackbar());

        // Stored after the first load, so only the refresh can bring this order onto the screen.
        String later = id(order("{}"));
        // No swipe gesture is simulated; the layout's private mListener is read by reflection and
        // called as a pull would.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(view(R.id.swipeRefresh), "mListener");
        pull.onRefresh();
        waitFor(() -> section(later) == 1);
    }

    @Test
    public void theSwitchShowsTheStoredAvailabilityAndATapChangesIt() {
        open();
        SwitchCompat status = view(R.id.switchDoctorStatus);
        // Wrapping the click in setPressed makes the switch look finger-pressed while it toggles,
        // as a real tap would.
        status.setPressed(true);
        status.performClick();
        status.setPressed(false);
        waitFor(() -> "You are now available".equals(snackbar()));

        // A second dashboard has to read availability from the backend, so a checked switch proves
        // the tap was stored.
        open();
        SwitchCompat reopened = view(R.id.switchDoctorStatus);
        waitFor(reopened::isChecked);
    }

    @Test
    public void refusalsShowInTheSnackbar() {
        JsonObject taken = order("{order_number:'QV2'}");
        open();
        waitFor(() -> section(id(taken)) == 1);
        // The stored row is edited in place, so when the confirmation arrives the order already
        // belongs to doctor 9 and is refused.
        taken.addProperty("doctor_id", "9"); // another doctor accepts it first
        accept(id(taken));
        waitFor(() -> "This order was already accepted by someone else".equals(snackbar()));

        // From here on the shadow reports no active network, which a connectivity check reads as
        // offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        open();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.network_error), snackbar());
    }

    @Test
    public void anOrderOpensItsPatientListOrTheReviewOfItsOnePatient() {
        String several = id(order("{patients:[{patient_id:'61',patient_name:'Ann Fox',patient_dob:'1980-02-03'},"
                + "{patient_id:'62',patient_name:'Ben Fox',patient_dob:'1982-04-05'}],items:[{package_name:'Immunity',"
                + "patient_id:'61',addons:[]},{package_name:'Hydration',patient_id:'62',addons:[{addon_name:'Anti-nausea'}]}]}"));
        // Status 1 with no doctor still lists in section 1; its single patient, nurse 2 and add-on
        // feed the detail checks below.
        String one = id(order("{status:'1',nurse_id:'2',address:'9 Elm St',patients:[{patient_id:'63',"
                + "patient_name:'Cy Lin',patient_dob:'1970-01-02'}],items:[{package_name:'Recovery',patient_id:'63',"
                + "addons:[{addon_id:'1',addon_name:'Vitamin B12 shot',addon_price:'25.00'}]}]}"));
        open();
        waitFor(() -> section(one) == 1);

        row(view(R.id.recyclerView), several).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof PatientListFragment);
        RecyclerView patients = view(R.id.recyclerView);
        assertEquals(2, laidOut(patients).getChildCount());
        patients.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof PatientOrderHistoryDetailFragment);
        waitFor(() -> "Ann Fox".equals(text(R.id.txtPatientName)));
        assertEquals("1980-02-03", text(R.id.txtDob));
        // Joining package and add-on texts shows the add-on text is empty and the second patient's
        // package is absent.
        assertEquals("Immunity", text(R.id.txtPackageName) + text(R.id.txtAddOns)); // only Ann's

        // The two backs pop the detail and the patient list, returning to the dashboard, which is
        // waited on until it lists the order again.
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> section(one) == 1);
        row(view(R.id.recyclerView), one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "Cy Lin".equals(text(R.id.txtPatientName)));
        assertEquals("9 Elm St", text(R.id.txtAddress));
        assertEquals("Nick Nurse", text(R.id.txtNurseName));
        assertEquals("Recovery", text(R.id.txtPackageName));
        assertEquals("Vitamin B12 shot", text(R.id.txtAddOns));
        RecyclerView addons = view(R.id.recyclerView);
        waitFor(() -> addons.getAdapter() != null && addons.getAdapter().getItemCount() == 4);
    }

    private void drawer(int item) {
        // The menu item goes straight to the activity's listener; idling lets the fragment change
        // it starts complete.
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The assertions after each search run without idling, so the filter acts as soon as the text
     * changes.
     */
    private void search(String name) {
        ((EditText) view(R.id.edtSearchOrder)).setText(name);
    }

    @Test
    public void historyFiltersByPatientNameAndBirthDateAndOpensTheOrder() {
        // Both orders have status 2 for doctor 1 and share a surname, so one search term can match
        // both.
        String dora = id(order("{status:'2',doctor_id:'1',nurse_id:'2',patients:[{patient_id:'71',patient_name:'Dora Quill',"
                + "patient_dob:'1975-06-15'}]}"));
        String eli = id(order("{status:'2',doctor_id:'1',address:'5 Oak Rd',patients:[{patient_id:'72',"
                + "patient_name:'Eli Quill',patient_dob:'1990-01-20'}],items:[{package_name:'Immunity',patient_id:'72',addons:[]}]}"));
        open();
        drawer(R.id.nav_history);
        assertTrue(screen() instanceof CommonOrderHistoryFragment);
        // Both rows must show before filtering, or a missing row below could just mean the list
        // had not loaded.
        waitFor(() -> row(view(R.id.recyclerView), dora) != null && row(view(R.id.recyclerView), eli) != null);

        search("dora");
        assertTrue(row(view(R.id.recyclerView), dora) != null && row(view(R.id.recyclerView), eli) == null);
        search("QUILL");
        view(R.id.txtSearchDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 is January; this birth date matches only the second
        // order's patient.
        picker.updateDate(1990, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name and date filters combine: QUILL matches both orders, the date leaves one.
        assertTrue(row(view(R.id.recyclerView), eli) != null && row(view(R.id.recyclerView), dora) == null);
        search("nobody");
        assertEquals(View.VISIBLE, view(R.id.txtNoData).getVisibility());

        search("");
        row(view(R.id.recyclerView), eli).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen() instanceof CommonOrderHistoryDetailFragment);
        waitFor(() -> "Eli Quill".equals(text(R.id.txtPatientName)));
        assertEquals("5 Oak Rd", text(R.id.txtAddress));
        assertEquals("Immunity", text(R.id.txtPackageName));

        drawer(R.id.nav_dashboard);
        assertTrue(screen() instanceof DoctorDashboardFragment);
    }
}
