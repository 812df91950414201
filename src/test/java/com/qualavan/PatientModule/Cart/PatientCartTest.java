/*
 * Drives the patient cart in Robolectric from package choice to payment against the test backend.
 * Each test starts with patientWithCart, which signs a new patient up, verifies and logs them in
 * over HTTP with call, fills their cart and builds DashboardActivity. Screens are found as the
 * fragment in contentPanel through shown, which idles the main looper first; helpers lay
 * RecyclerViews out so rows exist, answer date, time and popup pickers, and count or fetch the
 * requests the backend records. One test swaps in OneAddressGeocoder, whose shared Address it sets
 * beforehand. After each test stopScreens pauses and stops the dashboard.
 */
package com.qualavan.PatientModule.Cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.Accounts;
import backend.Request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualavan.AppCase;
import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
import com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view.CartCheckoutFragment;
import com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view.PackageEditFragment;
import com.qualavan.PatientModule.Cart.subfeature_patient_addon.view.PatientAddonFragment;
import com.qualavan.PatientModule.Cart.subfeature_patient_info.view.PatientInfoFragment;
import com.qualavan.PatientModule.Cart.subfeature_patient_info_list.view.PatientInfoListFragment;
import com.qualavan.PatientModule.Cart.subfeature_pay.view.FinalizePayFragment;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.OrderHistoryDetail.view.PatientOrderHistoryFragment;
import com.qualavan.PatientModule.packages.PackageDetail;
import com.qualavan.R;
import com.qualavan.ShareFragment;
import com.qualavan.TermsAndConditionsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.authorize.acceptsdk.AcceptSDKApiClient;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The patient cart from the package list to payment, each test as a new patient with a cart of its own. */
public class PatientCartTest extends AppCase {
    /**
     * Kept so stopScreens can drive the dashboard's lifecycle after the test.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity home;
    /**
     * The data object from the login reply, saved as the session. Tests read user_id, token,
     * email, phone and patient_id from it.
     */
    private JsonObject user;
    /**
     * Cart ids in the order the packages were passed to patientWithCart, so get(1) is the second
     * package's cart.
     */
    private final List<String> carts = new ArrayList<>();

    /** The Places stand-in's Geocoder: one address for every name and position. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Static, so every Geocoder instance returns this one object and a test can set its fields
         * before the screen geocodes.
         */
        static final Address FOUND = new Address(Locale.US);

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return Arrays.asList(FOUND);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(Arrays.asList(FOUND));
        }
    }

    /**
     * Fields come as name and value pairs, all sent as JSON strings; an odd count reads past the
     * end of the array.
     */
    private static JsonObject call(String path, String... fields) throws IOException {
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.apiUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        // The call runs synchronously, and the reply body must be a JSON object or parsing fails.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** A new patient, signed up and logged in, with these packages in the cart; the home screen opened. */
    private void patientWithCart(String... packages) throws IOException {
        // nanoTime keeps the email unique, so each test signs up a patient of its own.
        String email = "cart" + System.nanoTime() + "@example.com";
        call("UpdatePatientProfile", "fname", "Cara", "lname", "Cart", "email", email, "password", "secret1",
                "password_confirmation", "secret1");
        // The verification code is read from the backend's accounts for this email, and a new
        // phone keeps the contact unique as well.
        call("VerifyOTP", "name", Accounts.verificationCode(backend, email), "email", email,
                "contact", newPhone());
        user = call("CheckUserRole", "email", email, "password", "secret1").getAsJsonObject("data");
        // The session is saved before the activity is built, so the dashboard opens as this
        // patient.
        saveUser(user.toString());
        for (String p : packages) {
            // Each SelectPackages reply gives the new cart id, which is kept in package order.
            carts.add(call("SelectPackages", "patient_id", user.get("user_id").getAsString(), "package_id", p)
                    .get("cart_id").getAsString());
        }
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        home = controller.get();
    }

    private static String newPhone() {
        // For example, a nanoTime of 123456789012345 leaves 6789012345 after the modulus; smaller
        // values are zero-padded to ten digits.
        return String.format("%010d", Math.abs(System.nanoTime()) % 10000000000L);
    }

    @After
    public void stopScreens() {
        controller.pause().stop();
    }

    private Fragment shown() {
        // Idles first, so pending fragment transactions are committed before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    private <T extends View> T view(int id) {
        return shown().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The row's view, laid out as the screen would show it. */
    private static View row(RecyclerView list, int position) {
        // A spec of 0 means UNSPECIFIED for both sides, and the 1000 x 5000 layout then creates
        // the rows. A position with no laid-out holder makes this throw a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View row(int position) {
        return row((RecyclerView) view(R.id.recyclerView), position);
    }

    private static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    private boolean shows(String text) {
        return shows(home.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // Needs an exact match of the whole text, so Snackbar messages attached to the window are
        // found while partial text is not.
        boolean found = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Keeps walking after a match, so the result is true when any TextView in the tree
            // matches.
            found |= shows(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /** The dashboard row of an order (the list laid out tall enough for every row), or null. */
    private static View orderRow(RecyclerView list, String orderId) {
        list.measure(0, 0);
        // Laid out 100000 tall so every order row has a child to compare; rows that aren't order
        // rows have no number view and are skipped.
        list.layout(0, 0, 1000, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.txtOrderNumber);
            if (number != null && orderId.equals(number.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static long requests(String path) {
        // The leading slash makes the match a whole path segment, so "GetSpecificCartDetail" does
        // not also count "GetSpecificCartDetailPackageWise".
        return backend.requests().stream().filter(r -> r.path.endsWith("/" + path)).count();
    }

    private static Request last(String path) {
        // get() throws when no such request was sent, which fails the test at the step that
        // expected it.
        return backend.requests().stream().filter(r -> r.path.endsWith("/" + path)).reduce((a, b) -> b).get();
    }

    private static void pick(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month counts from 0, so pick(1990, 4, 20) means 20 May 1990.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void choose(View row, int entry) {
        row.findViewById(R.id.txtSelectPatient).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the item at that index. In these tests entry 0 picks an
        // existing patient and entry 1 starts a new one.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(entry));
    }

    private void openCheckout() {
        home.findViewById(R.id.imgCart).performClick();
        // Waits for a real total and at least one cart row, so later steps don't read the checkout
        // before the cart reply arrives.
        waitFor(() -> shown() instanceof CartCheckoutFragment && text(R.id.txtTotalButton).startsWith("TOTAL:$")
                && ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount() > 0);
    }

    private void continueToAddress() {
        openCheckout();
        ((CheckBox) view(R.id.chkTermsAndConditions)).setChecked(true);
        view(R.id.btnContinuePayment).performClick();
        assertTrue(shown() instanceof PatientInfoFragment);
    }

    private void typeAddressAndContinue() {
        type(shown().getView(), R.id.edtAddress, "1 Market St");
        type(shown().getView(), R.id.edtCity, "San Francisco");
        type(shown().getView(), R.id.edtState, "CA");
        type(shown().getView(), R.id.edtZip, "94103");
        view(R.id.btnContinuePayment).performClick();
        // Waits for the patient list's adapter too, since the rows are only bound after it is set.
        waitFor(() -> shown() instanceof PatientInfoListFragment && ((RecyclerView) view(R.id.recyclerView)).getAdapter() != null);
    }

    /** Pays on the payment screen by card, the card service handing out this token. */
    private void payByCard(String token) {
        // Each pair is a view id and the menu index picked from the popup that view opens.
        for (int[] field : new int[][] {{R.id.monthView, 11}, {R.id.yearView, 2}}) {
            view(field[0]).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(field[1]));
        }
        String[] typed = {"4111111111111111", "123", "1 Market St", "San Francisco", "CA", "94103"};
        int[] fields = {R.id.cardNumberView, R.id.cvvView, R.id.edtAddress, R.id.edtCity, R.id.edtState, R.id.edtZip};
        for (int i = 0; i < fields.length; i++) {
            type(shown().getView(), fields[i], typed[i]);
        }
        // The card client hands out this token on the next request, so the payment goes through
        // without a card service.
        AcceptSDKApiClient.setNextTokenForTesting(token);
        view(R.id.btnContinuePayment).performClick();
        // The order history screen shows only after the payment succeeds.
        waitFor(() -> shown() instanceof PatientOrderHistoryFragment);
    }

    @Test
    public void addOnsAndPatientsOfAPackageAreStoredAndCheckoutShowsThem() throws Exception {
        patientWithCart();
        // As the package list opens it for a package not yet in the cart: its screen adds the first patient.
        Bundle args = new Bundle();
        // cart_id '0' marks the package as not yet in the cart.
        args.putSerializable("selectedPackage", new Gson().fromJson("{package_id:'2',cart_id:'0'}", PackageDetail.class));
        Fragment addons = new PatientAddonFragment();
        addons.setArguments(args);
        DashboardActivity.switchFragment(home, addons, true);
        waitFor(() -> shown() instanceof PatientAddonFragment && text(R.id.txtPatientCount).equals("1 PATIENT"));
        CheckBox glutathione = row((RecyclerView) row(0).findViewById(R.id.recyclerView), 1).findViewById(R.id.chkAddon);
        long fetched = requests("GetSpecificCartDetailPackageWise");
        glutathione.setPressed(true);
        glutathione.performClick();
        // Ticking the add-on must reload the package's cart details exactly once.
        waitFor(() -> requests("GetSpecificCartDetailPackageWise") == fetched + 1);
        assertTrue(((CheckBox) row((RecyclerView) row(0).findViewById(R.id.recyclerView), 1)
                .findViewById(R.id.chkAddon)).isChecked());

        // A package keeps at least one patient: with one, removing sends nothing.
        long removals = requests("RemovePackageFromCart");
        view(R.id.btnRemovePatient).performClick();
        view(R.id.btnAddPatient).performClick();
        waitFor(() -> text(R.id.txtPatientCount).equals("2 PATIENTS"));
        view(R.id.btnRemovePatient).performClick();
        waitFor(() -> text(R.id.txtPatientCount).equals("1 PATIENT"));
        // Over both removals only one request was sent, so the first, made with a single patient,
        // sent nothing.
        assertEquals(removals + 1, requests("RemovePackageFromCart"));

        view(R.id.btnCheckout).performClick();
        // Package 2's 149 plus Glutathione's 40 gives 189.
        waitFor(() -> shown() instanceof CartCheckoutFragment && text(R.id.txtTotalButton).equals("TOTAL:$189.00"));
        assertEquals("Recovery", ((TextView) row(0).findViewById(R.id.txtPackageName)).getText().toString());
        assertEquals("$189.00", ((TextView) row(0).findViewById(R.id.txtPrice)).getText().toString());
    }

    @Test
    public void checkoutEditsTheCartAppliesAPromoCodeAndGoesOnToTheAddress() throws Exception {
        patientWithCart("1", "2");
        call("UpdateAddon", "source", carts.get(1), "code", "1", "detail", "1");
        openCheckout();
        // 99 for the first package, 149 for the second and 25 for the add-on set on the second's
        // cart give 273.
        assertEquals("TOTAL:$273.00", text(R.id.txtTotalButton));

        // Remove the add-on of the second package.
        row(1).performClick();
        row((RecyclerView) row(1).findViewById(R.id.recyclerView), 0).findViewById(R.id.imgRemove).performClick();
        // The second package's add-on goes: 273 - 25 = 248.
        waitFor(() -> text(R.id.txtTotalButton).equals("TOTAL:$248.00"));

        // Edit the first: tick an add-on, and the cart has it once back.
        row(0).findViewById(R.id.txtEdtPackage).performClick();
        waitFor(() -> shown() instanceof PackageEditFragment && text(R.id.txtPackageName).equals("Hydration"));
        CheckBox antiNausea = row((RecyclerView) view(R.id.recyclerView), 2).findViewById(R.id.chkAddon);
        long loads = requests("GetSpecificCartDetail");
        antiNausea.setPressed(true);
        antiNausea.performClick();
        // The exact-segment count in requests keeps the package-wise fetch out of this count.
        waitFor(() -> requests("GetSpecificCartDetail") == loads + 1);
        assertTrue(((CheckBox) row((RecyclerView) view(R.id.recyclerView), 2).findViewById(R.id.chkAddon)).isChecked());
        home.onBackPressed();
        // Anti-nausea adds 20: 248 + 20 = 268.
        waitFor(() -> shown() instanceof CartCheckoutFragment && text(R.id.txtTotalButton).equals("TOTAL:$268.00"));

        // Remove the first, expanded: its row's holder now shows the second, which has no add-ons.
        row(0).performClick();
        row(0).findViewById(R.id.imgRemovePackage).performClick();
        // The first package, 99 + 20 = 119, goes: 268 - 119 = 149.
        waitFor(() -> text(R.id.txtTotalButton).equals("TOTAL:$149.00"));
        // The recycled holder must drop the removed package's add-on text.
        assertFalse(shows(row(0), "Anti-nausea"));

        view(R.id.btnContinuePayment).performClick();
        waitFor(() -> shows("Please accept terms and conditions."));
        view(R.id.txtTermsAndConditions).performClick();
        assertEquals(TermsAndConditionsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) view(R.id.chkTermsAndConditions)).setChecked(true);
        type(shown().getView(), R.id.edtPromoCode, "NOPE1");
        waitFor(() -> shows("Invalid promo code."));
        view(R.id.btnContinuePayment).performClick();
        waitFor(() -> shows("Please enter a valid promo code."));
        type(shown().getView(), R.id.edtPromoCode, "WELCOME10");
        // WELCOME10 takes 10 off: 149 becomes 139.
        waitFor(() -> text(R.id.txtTotalButton).equals("TOTAL:$139.00"));
        view(R.id.btnContinuePayment).performClick();
        assertTrue(shown() instanceof PatientInfoFragment);
    }

    @Test
    public void anOpenOrderMakesTheCartWait() throws Exception {
        patientWithCart("1");
        String order = call("GetCartPackages", "source", user.get("token").getAsString())
                .getAsJsonArray("packages").get(0).getAsJsonObject().get("order_id").getAsString();
        // Paying the first cart's order marks it as in progress.
        call("MakePaymentNew", "order_id", order, "email", user.get("email").getAsString(), "reference", "paid");
        call("SelectPackages", "patient_id", user.get("user_id").getAsString(), "package_id", "3");
        openCheckout();
        waitFor(() -> text(R.id.txtOrderError).equals("You already have an order in progress."));
        // With that order open, checkout shows the error and keeps Continue disabled for the new
        // package.
        assertFalse(view(R.id.btnContinuePayment).isEnabled());
    }

    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void theAddressComesFromSuggestionsTheTimeIsCheckedAndTheScheduledOrderReachesTheDashboard() throws Exception {
        // Set before the screen opens, so both the suggestion search and the pick below return
        // these fields.
        OneAddressGeocoder.FOUND.setAddressLine(0, "1 Market St, San Francisco, CA 94103");
        OneAddressGeocoder.FOUND.setLocality("San Francisco");
        OneAddressGeocoder.FOUND.setAdminArea("CA");
        OneAddressGeocoder.FOUND.setPostalCode("94103");
        patientWithCart("1");
        continueToAddress();
        view(R.id.btnContinuePayment).performClick();
        // An empty address is refused with a toast before any other check.
        assertEquals("Please enter your Address", ShadowToast.getTextOfLatestToast());

        type(shown().getView(), R.id.edtAddress, "1 Market");
        waitFor(() -> ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        row(0).performClick();
        waitFor(() -> text(R.id.edtZip).equals("94103") && text(R.id.edtCity).equals("San Francisco"));

        view(R.id.radioAhead).performClick();
        view(R.id.btnContinuePayment).performClick();
        assertEquals("Please schedule time", ShadowToast.getTextOfLatestToast());
        view(R.id.lltTime).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog is confirmed without changing its value, and that time is refused as not
        // in the future.
        assertEquals("Please select time in future", ShadowToast.getTextOfLatestToast());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        view(R.id.lltDate).performClick();
        pick(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        view(R.id.lltTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A zip the backend doesn't serve is refused; the next step restores the served one.
        type(shown().getView(), R.id.edtZip, "99999");
        view(R.id.btnContinuePayment).performClick();
        waitFor(() -> shows("Sorry, we do not serve this zip code yet."));
        type(shown().getView(), R.id.edtZip, "94103");
        view(R.id.btnContinuePayment).performClick();
        waitFor(() -> shown() instanceof PatientInfoListFragment);
        // The order built by the address screen is passed in the fragment's arguments and
        // converted to a JSON tree with Gson.
        JsonObject order = new Gson().toJsonTree(shown().getArguments().getSerializable("addOrderCompleteModel"))
                .getAsJsonObject();
        assertEquals("1 Market St, 1 Market St, San Francisco, CA 94103", order.get("address").getAsString());
        assertEquals("San Francisco CA 94103", order.get("city").getAsString() + " " + order.get("state").getAsString()
                + " " + order.get("zipCode").getAsString());
        // %tF prints tomorrow as yyyy-MM-dd, followed by the chosen 10:30.
        assertEquals(String.format(Locale.US, "%tF 10:30:00", tomorrow), order.get("requiredDatetime").getAsString());

        // Paid, the order reaches the doctor's dashboard with its scheduled time and zip.
        waitFor(() -> ((RecyclerView) view(R.id.recyclerView)).getAdapter() != null);
        choose(row(0), 0);
        view(R.id.btnContinue).performClick();
        waitFor(() -> shown() instanceof FinalizePayFragment);
        payByCard("accept-token-2");
        String id = last("MakePaymentNew").string("order_id");
        // The session switches to user "1" before the doctor dashboard is built.
        saveUser("{\"user_id\":\"1\",\"user_type\":1,\"status\":\"1\"}");
        ActivityController<DoctorDashboardActivity> doctor = Robolectric.buildActivity(DoctorDashboardActivity.class).setup();
        RecyclerView orders = doctor.get().findViewById(R.id.recyclerView);
        waitFor(() -> orderRow(orders, id) != null);
        // The doctor's row shows the time first and then the date as MM/dd/yyyy, for example
        // "10:30 AM 05/02/2024".
        assertEquals(String.format(Locale.US, "10:30 AM %tm/%<td/%<tY", tomorrow),
                ((TextView) orderRow(orders, id).findViewById(R.id.txtOrderDate)).getText().toString());
        assertEquals("94103", ((TextView) orderRow(orders, id).findViewById(R.id.txtZip)).getText().toString());
        // This controller is created here, so it is also torn down here.
        doctor.pause().stop().destroy();
    }

    @Test
    public void eachPackageGetsAPatientNewOnesAreCheckedSignedUpAndSavedThenPaymentFollows() throws Exception {
        patientWithCart("1", "2");
        // The add-on goes on the first package's cart, which the holder check below expects to
        // stay out of row 1.
        call("UpdateAddon", "source", carts.get(0), "code", "1", "detail", "1");
        continueToAddress();
        typeAddressAndContinue();
        view(R.id.btnContinue).performClick();
        waitFor(() -> shows("Please select or add a patient first"));
        choose(row(0), 0);
        // Both rows pick the same existing patient, which the unique-patient check refuses.
        choose(row(1), 0);
        view(R.id.btnContinue).performClick();
        waitFor(() -> shows("Each order must contain unique patient."));

        choose(row(1), 1);
        type(row(1), R.id.edtPatientName, "Nell New");
        type(row(1), R.id.edtPatientEmail, "patient@example.com");
        waitFor(() -> shows("This email is already registered."));
        // A registered email is cleared from the field as well as reported.
        assertEquals("", ((EditText) row(1).findViewById(R.id.edtPatientEmail)).getText().toString());
        String email = "nell" + System.nanoTime() + "@example.com";
        type(row(1), R.id.edtPatientEmail, email);
        waitFor(() -> shows("This email is available.")); // before the phone's check, whose reply could come first
        // The logged-in patient's own phone is already registered.
        type(row(1), R.id.edtPatientPhone, user.get("phone").getAsString());
        waitFor(() -> shows("This phone number is already registered."));
        String phone = newPhone();
        type(row(1), R.id.edtPatientPhone, phone);
        row(1).findViewById(R.id.lltDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        view(R.id.btnContinue).performClick();
        assertEquals("Please select age between 18 to 65.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shows("Please enter valid details"));

        row(1).findViewById(R.id.lltDate).performClick();
        // 20 May 1990 puts the age in range.
        pick(1990, 4, 20);
        // The first row's holder (an existing patient, an add-on) taken for the second, as when the list scrolls.
        RecyclerView list = view(R.id.recyclerView);
        View reused = row(0);
        // Row 0's holder, with an existing patient and an add-on, is rebound to position 1, so
        // anything row 0 left behind would show.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(reused), 1);
        assertEquals("", ((TextView) reused.findViewById(R.id.txtAddOns)).getText().toString());
        assertEquals("20 May 1990", ((TextView) reused.findViewById(R.id.txtDayOfMonth)).getText() + " "
                + ((TextView) reused.findViewById(R.id.txtMonth)).getText() + " " + ((TextView) reused.findViewById(R.id.txtYear)).getText());
        // Row 1's new patient shows the default male choice with both gender buttons usable.
        assertTrue(((RadioButton) reused.findViewById(R.id.radioMale)).isChecked() && reused.findViewById(R.id.radioFemale).isEnabled());
        view(R.id.btnContinue).performClick();
        waitFor(() -> shown() instanceof FinalizePayFragment);
        // The new patient is signed up with the email as username and the phone as password.
        assertEquals(email + " " + phone, last("users").string("username") + " " + last("users").string("password"));
        JsonObject saved = last("SavePatientIntoOrder").body;
        // orders[0] is the existing patient, sent by id, and orders[1] carries the new patient's
        // details.
        assertEquals(user.get("patient_id"), saved.getAsJsonArray("orders").get(0).getAsJsonObject().get("patient_id"));
        JsonObject added = saved.getAsJsonArray("orders").get(1).getAsJsonObject().getAsJsonObject("patient_details");
        assertEquals("Nell New " + email + " 1990-05-20", added.get("name").getAsString() + " "
                + added.get("email").getAsString() + " " + added.get("dob").getAsString());
        // The new patient's email must not appear in any log line.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(email)));
    }

    @Test
    public void creditsFromInstallsThroughTheReferralLinkComeOffTheTotalAndThePaymentDownToZero() throws Exception {
        patientWithCart("1");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The screen is ready once the referral link shows, starting with the backend's referral
        // URL.
        waitFor(() -> shown() instanceof ShareFragment && text(R.id.txtReferralLink).startsWith(backend.branchUrl()));
        // Other devices install the app through the link, as their Branch would report it: one gives $20, five $100 for a $99 cart.
        String link = text(R.id.txtReferralLink);
        // The count carries across both steps, so the second step sends four more installs, five
        // in all.
        int installed = 0;
        for (String[] step : new String[][] {{"1", "$20", "TOTAL:$79.00"}, {"5", "$100", "TOTAL:$0.00"}}) {
            for (; installed < Integer.parseInt(step[0]); installed++) {
                // Each install uses its own hardware id, so every install counts on its own.
                String install = "{\"hardware_id\":\"another-device-" + installed + "\",\"is_hardware_id_real\":true,\"external_intent_uri\":\""
                        + link + "\"}";
                new OkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.branchUrl() + "v1/install")
                        .post(RequestBody.create(MediaType.parse("application/json"), install)).build()).execute().close();
            }
            home.onBackPressed();
            // Cleared so that getLatestDialog is null until checkout shows its new credits dialog.
            ShadowDialog.reset();
            openCheckout();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog congrats = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("You got " + step[1] + " credits in Harbor Wellness.",
                    ((TextView) congrats.findViewById(android.R.id.message)).getText().toString());
            congrats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // One install's $20 gives 99 - 20 = 79. Five give $100, which covers the whole $99, so
            // the total stops at 0.
            assertEquals(step[2], text(R.id.txtTotalButton));
        }

        ((CheckBox) view(R.id.chkTermsAndConditions)).setChecked(true);
        view(R.id.btnContinuePayment).performClick();
        typeAddressAndContinue();
        choose(row(0), 0);
        view(R.id.btnContinue).performClick();
        waitFor(() -> shown() instanceof FinalizePayFragment);
        // With the credits covering the total, the pay button shows zero.
        assertEquals("PAY $0.0", text(R.id.btnContinuePayment));
        payByCard("accept-token-3");
        // The last payment request sends a zero balance.
        assertEquals("0.0", last("MakePaymentNew").string("balance"));
    }
}
