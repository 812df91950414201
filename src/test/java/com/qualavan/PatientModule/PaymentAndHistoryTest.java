/*
 * Exercises DashboardActivity's finalize-and-pay screen and the patient's order history against
 * the AppCase backend. Setup goes straight over HTTP: call posts JSON with OkHttp to create a
 * verified, logged-in patient and fill their cart. The dashboard then opens, and
 * FinalizePayFragment is switched in with an OrderRequest built from that cart. await polls by
 * idling the main looper and sleeping until a condition holds or ten seconds pass. leaveHome stops
 * the single controller each test opens, so every test must call openHome.
 */
package com.qualavan.PatientModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import backend.Accounts;
import backend.NurseOrders;
import backend.Request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualavan.AppCase;
import com.qualavan.PatientModule.Cart.CartPackage;
import com.qualavan.PatientModule.Cart.subfeature_pay.view.FinalizePayFragment;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.OrderHistoryDetail.view.PatientOrderHistoryDetailFragment;
import com.qualavan.PatientModule.OrderHistoryDetail.view.PatientOrderHistoryFragment;
import com.qualavan.PatientModule.model.order.OrderRequest;
import com.qualavan.R;
import com.qualavan.Utils.PrefsHelper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import net.authorize.acceptsdk.AcceptSDKApiClient;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Finalize and pay (card checks, the payment stand-in's refusal, a paid order) and the patient's order history. */
public class PaymentAndHistoryTest extends AppCase {
    /**
     * Set by openHome. leaveHome dereferences it, so a test that never opens the home fails in
     * teardown with a NullPointerException.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity home;

    /** A POST of json (written leniently) to the stand-in backend, as the app's request classes send it. */
    private static JsonObject call(String path, String json) throws Exception {
        // JsonParser accepts single quotes and unquoted keys, and toString writes the result back
        // as strict JSON before sending. execute runs the call synchronously on the test thread.
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.apiUrl() + path).post(okhttp3.RequestBody
                .create(MediaType.parse("application/json"), new JsonParser().parse(json).toString())).build();
        // The reply body must be a JSON object; anything else throws from getAsJsonObject.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Signs up, verifies and logs in a new patient, saved as the app's user; returns the login's user. */
    private static JsonObject newPatient(String email) throws Exception {
        // Sign-up, verification and login run in that order for one email. The verification code
        // is read from the backend's accounts for the same address.
        call("UpdatePatientProfile", "{email:'" + email + "',password:'secret1',password_confirmation:'secret1',"
                + "fname:'Robin',lname:'Payne'}");
        call("VerifyOTP", "{email:'" + email + "',name:'" + Accounts.verificationCode(backend, email) + "'}");
        // The login's "data" object becomes the saved user, so a dashboard opened afterwards acts
        // as this patient.
        JsonObject user = call("CheckUserRole", "{email:'" + email + "',password:'secret1'}").getAsJsonObject("data");
        saveUser(user.toString());
        return user;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds (10000 ms) from the call.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked once after an idle, before any sleep, so an already-true
        // condition returns at once. Each further round asserts the deadline, sleeps 10 ms and
        // idles again, letting main-looper callbacks posted by background work run.
        for (settle(); !condition.call(); settle()) {
            assertTrue("timed out waiting for the screen", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private void openHome() {
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        home = controller.get();
    }

    /** The home's screens leave the bus, so that later tests' events don't reach them. */
    @After
    public void leaveHome() {
        controller.pause().stop();
    }

    private Fragment screen() {
        // Returns null before any fragment has been committed to the content panel; view and text
        // then throw.
        return home.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    private <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Rows of the shown list once it has count items, laid out. */
    private RecyclerView rows(int count) throws Exception {
        // Waits for the adapter to hold exactly count items. Each view() call looks the list up
        // again, so a screen swapped in mid-wait is picked up.
        await(() -> view(R.id.recyclerView) != null && ((RecyclerView) view(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount() == count);
        RecyclerView rows = view(R.id.recyclerView);
        rows.measure(0, 0);
        // After layout in a 1000 by 3000 box, getChildAt returns laid-out children. These line up
        // with adapter positions only while all rows fit in that box.
        rows.layout(0, 0, 1000, 3000);
        return rows;
    }

    /**
     * A new patient with Hydration and a B12 shot for themselves in the cart (through the backend's cart paths), then
     * their home (whose package list fetches the payment credentials) and the pay screen as the cart flow opens it.
     */
    private void openPayScreen(String email) throws Exception {
        JsonObject user = newPatient(email);
        String userId = user.get("user_id").getAsString();
        // The cart id from SelectPackages for package '1' feeds UpdateAddon, which adds addon code
        // '1'. GetCartPackages is keyed by the user's token. SavePatientIntoOrder then puts the
        // user's own patient id on the first item's order.
        String cartId = call("SelectPackages", "{patient_id:'" + userId + "',package_id:'1'}").get("cart_id").getAsString();
        call("UpdateAddon", "{source:'" + cartId + "',code:'1',detail:'1'}");
        CartPackage[] items = new Gson().fromJson(call("GetCartPackages", "{source:'" + user.get("token").getAsString()
                + "'}").getAsJsonArray("packages"), CartPackage[].class);
        call("SavePatientIntoOrder", "{user_id:'" + userId + "',order_id:'" + items[0].getOrderId() + "',orders:[{"
                + "order_info:{id:'" + cartId + "'},patient_id:'" + user.get("patient_id").getAsString() + "'}]}");
        OrderRequest order = new OrderRequest();
        order.setCartPackages(Arrays.asList(items));
        // The total is the first cart item's total price as text; for example 124.0 becomes
        // "124.0", which is why the button later reads "PAY $124.0".
        order.setTotal(String.valueOf(items[0].getTotalPrice()));
        openHome();
        // The pay screen is opened only after the package list has stored the payment credentials
        // in preferences.
        await(() -> PrefsHelper.getPaymentInfo(home) != null);
        DashboardActivity.switchFragment(home, FinalizePayFragment.newInstance(order), true);
        settle();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Opens the month or year popup and picks the entry at index. */
    private void pick(int id, int index) {
        view(id).performClick();
        // Clicking the field shows a PopupMenu. Robolectric's latest popup is taken, and its
        // listener is called with the item at index, as a tap on that entry would be.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    /** Taps pay; returns whether the button shook. */
    private boolean pay() {
        // Clearing first means any animation seen after the click was started by this tap. A
        // non-null animation is therefore taken as the refusal shake.
        view(R.id.btnContinuePayment).clearAnimation();
        view(R.id.btnContinuePayment).performClick();
        boolean shook = view(R.id.btnContinuePayment).getAnimation() != null;
        settle();
        return shook;
    }

    private static List<Request> payments() {
        return backend.requests().stream().filter(r -> r.path.endsWith("/MakePaymentNew")).collect(Collectors.toList());
    }

    @Test
    public void aPaidOrderIsRecordedAndShownInTheHistory() throws Exception {
        openPayScreen("payment.paid@example.com");
        assertEquals("PAY $124.0", text(screen().getView(), R.id.btnContinuePayment));
        type(R.id.cardNumberView, "4111111111111111");
        assertEquals(R.drawable.vi, shadowOf(((TextView) view(R.id.cardNumberView)).getCompoundDrawables()[2])
                .getCreatedFromResId());
        pick(R.id.monthView, 11);
        pick(R.id.yearView, 2);
        type(R.id.cvvView, "123");
        type(R.id.edtAddress, "1 Main Street");
        type(R.id.edtCity, "Springfield");
        type(R.id.edtState, "IL");
        type(R.id.edtZip, "62701");
        // The token set here is what the next payment request carries as "reference".
        AcceptSDKApiClient.setNextTokenForTesting("accept-token-1");
        assertFalse(pay());

        // Two rows means a section header and the new order. Waiting on the count also covers the
        // switch to the history screen.
        RecyclerView rows = rows(2);
        assertTrue(screen() instanceof PatientOrderHistoryFragment);
        assertEquals("Your order has been placed.", ShadowToast.getTextOfLatestToast());
        Request paid = payments().get(payments().size() - 1);
        assertEquals("accept-token-1", paid.string("reference"));
        assertEquals("124.0", paid.string("balance"));
        assertEquals("In Progress Orders", text(rows.getChildAt(0), R.id.txtSectionTitle));
        assertEquals(paid.string("order_id"), text(rows.getChildAt(1), R.id.txtOrderNumber));
        // The cart screens are gone: back leaves the history for the home.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void eachMissingFieldAndABadCardAreRefusedAndTheUnpaidTokenRequestShowsItsError() throws Exception {
        openPayScreen("payment.checks@example.com");
        int before = payments().size();
        // The fills are cumulative: each step adds one more field. The toast names the first field
        // still missing, so says[i] must follow the order in which the screen checks fields. Step
        // 0 fills nothing.
        Runnable[] fills = {() -> { }, () -> type(R.id.cardNumberView, "4111"), () -> pick(R.id.monthView, 0),
                () -> pick(R.id.yearView, 1), () -> type(R.id.cvvView, "12"), () -> type(R.id.edtAddress, "2 Oak Road"),
                () -> type(R.id.edtCity, "Springfield"), () -> type(R.id.edtState, "IL")};
        String[] says = {"Please enter Card number", "Please select expiry month", "Please select expiry year",
                "Please enter your CVV", "Please enter your Address", "Please enter your City", "Please enter your State",
                "Please enter your Zip code"};
        for (int i = 0; i < fills.length; i++) {
            fills[i].run();
            assertTrue(says[i], pay());
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
        }
        type(R.id.edtZip, "62701");
        // With every field present, the short number "4111" is refused as an error on the card
        // field.
        assertTrue(pay());
        assertEquals("Invalid Card Number", ((EditText) view(R.id.cardNumberView)).getError().toString());
        type(R.id.cardNumberView, "5500000000000004");
        // The full number now passes the card check, but the two-digit CVV "12" is refused.
        assertTrue(pay());
        assertEquals("Invalid CVV", ((EditText) view(R.id.cvvView)).getError().toString());

        // Without a test's token the payment stand-in refuses, and the screen shows the SDK's error.
        type(R.id.cvvView, "123");
        assertFalse(pay());
        View decor = home.getWindow().getDecorView();
        await(() -> decor.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Payment service unavailable", text(decor, android.support.design.R.id.snackbar_text));
        // A reply without a token is refused too, and the wait ends.
        AcceptSDKApiClient.setNextTokenForTesting("");
        pay();
        await(() -> "Error making payment, please try again.".equals(text(decor, android.support.design.R.id.snackbar_text)));
        // After the refused reply, the progress dialog is closed and the pay screen stays. The
        // MakePaymentNew count matches the starting count, so no payment was sent in this test.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen() instanceof FinalizePayFragment);
        assertEquals(before, payments().size());
    }

    /** An order of the user in the shared "orders" shape, as a payment stores it, for two patients and two packages. */
    private static String order(String userId, String status, String nurseId) {
        // Inserts through NurseOrders.insertOrder and returns its result, which the history test
        // compares with the shown order number. Only status "2" gets a completion time; other
        // statuses leave it empty.
        return NurseOrders.insertOrder(backend, new JsonParser().parse("{user_id:'" + userId + "',status:'" + status
                + "',nurse_id:'" + nurseId + "',doctor_id:'',order_placed_datetime:'2024-05-01 09:30:00',"
                + "order_required_datetime:'2024-05-01 11:00:00',treatment_time_completed:'"
                + ("2".equals(status) ? "2024-05-01 12:15:00" : "") + "',zip_code:'62701',address:'1 Main Street',"
                + "patients:[{patient_id:'p1',patient_name:'Robin Payne',patient_dob:'1980-05-06'},{patient_id:'p2',patient_name:'Sam Lee',patient_dob:'1982-07-08'}],"
                + "items:[{package_name:'Hydration',total_price:124,addons:[{addon_name:'Vitamin B12 shot'}]},"
                + "{package_name:'Immunity',total_price:150,addons:[]}]}").getAsJsonObject());
    }

    @Test
    public void theHistoryShowsOrdersInTheirSectionsAndARowOpensTheOrdersDetail() throws Exception {
        String userId = newPatient("history.sections@example.com").get("user_id").getAsString();
        // The orders are inserted as completed, cancelled, then in progress. The list must still
        // show them in the in-progress, completed, cancelled order.
        String completed = order(userId, "2", "2");
        String cancelled = order(userId, "3", "");
        String inProgress = order(userId, "1", "2");
        openHome();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_history, 0);

        String[] shown = {"In Progress Orders", inProgress, "Completed Orders", completed, "Cancelled Orders", cancelled};
        RecyclerView rows = rows(shown.length);
        for (int i = 0; i < shown.length; i++) {
            // Rows alternate header and order, so even indices are read as section titles and odd
            // ones as order numbers.
            assertEquals(shown[i], text(rows.getChildAt(i), i % 2 == 0 ? R.id.txtSectionTitle : R.id.txtOrderNumber));
        }
        // The completed order's row shows its completion time, 12:15 PM, then the month, day and
        // year.
        assertEquals("12:15 PM 05/01/2024", text(rows.getChildAt(3), R.id.txtOrderDate));

        // A finger on the row's View button opens the order's detail.
        View row = rows.getChildAt(3), button = row.findViewById(R.id.btnViewOrder);
        // The centre of the button comes from its position within its parent. A down and an up at
        // that point, 10 ms apart, go to the row as a finger tap would, instead of calling
        // performClick.
        float x = button.getLeft() + button.getWidth() / 2f, y = button.getTop() + button.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertTrue(screen() instanceof PatientOrderHistoryDetailFragment);
        // The detail screen loads asynchronously, so the test waits until the patient names are
        // filled in.
        await(() -> !text(screen().getView(), R.id.txtPatientName).isEmpty());
        View detail = screen().getView();
        assertEquals("Robin Payne, Sam Lee", text(detail, R.id.txtPatientName));
        // Packages are listed one per line, each with its whole-number price.
        assertEquals("Hydration $124\nImmunity $150", text(detail, R.id.txtPackageName));
        assertEquals("Vitamin B12 shot", text(detail, R.id.txtAddOns));
        assertEquals("Nick Nurse", text(detail, R.id.txtNurseName));
        assertEquals("1 Main Street", text(detail, R.id.txtAddress));
    }
}
