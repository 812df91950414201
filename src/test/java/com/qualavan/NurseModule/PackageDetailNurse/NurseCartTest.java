/*
 * Drives the nurse's package ordering in Robolectric, from the dashboard's add-package icon
 * through the cart, patient details and payment, and checks both the screens and the requests the
 * test backend records. openDashboard logs the nurse in and builds the dashboard before each test.
 * Each test calls workOrder first and then adds packages with checkOut, which opens the cart by
 * the add-on screen's Checkout or by the list's cart icon. Every screen is the fragment in
 * contentPanel, looked up again on each call, and waits go through until, which runs the main
 * looper's clock between checks. OneStreetGeocoder replaces Geocoder for the whole class, so
 * whether address suggestions appear depends only on whether the typed text contains "Main".
 */
package com.qualavan.NurseModule.PackageDetailNurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.NurseOrders;
import backend.Request;

import com.google.gson.JsonParser;
import com.qualavan.AppCase;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view.CartCheckoutFragment;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.view.PackageEditFragment;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_finalize_pay.view.NurseFinalPayFragment;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_addon.view.PatientAddonFragment;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info.view.PatientInfoFragment;
import com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info_list.view.NursePatientInfoListFragment;
import com.qualavan.NurseModule.PackageDetailNurse.view.PackageDetailFragment;
import com.qualavan.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The seed nurse "2" orders packages from her dashboard's add-package icon, for an order she works or a new one ("-1"). */
@Config(shadows = NurseCartTest.OneStreetGeocoder.class)
public class NurseCartTest extends AppCase {

    /** Every Geocoder knows one street, found by names with "Main" (ShadowGeocoder keeps its addresses per Geocoder object). */
    @Implements(Geocoder.class)
    public static class OneStreetGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so any code that checks Geocoder.isPresent goes on
            // to geocode instead of skipping suggestions.
            return true;
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            // The listener is called at once with either the single address from getFromLocation
            // or an empty list. The empty list for "Nowhere" is what clears the suggestions in
            // addressSuggestionsGoWhenASearchFindsNone.
            listener.onGeocode(name.contains("Main") ? getFromLocation(0, 0, 1) : Collections.emptyList());
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // A new Address is built on each call, so no test sees another test's changes to it;
            // its postal code is the one the patient info screen later refuses.
            Address a = new Address(Locale.US);
            a.setAddressLine(0, "12 Main St, Springfield, IL");
            a.setLocality("Springfield");
            a.setAdminArea("IL");
            a.setPostalCode("99999");
            return Collections.singletonList(a);
        }
    }

    private NurseDashboardActivity activity;

    @Before
    public void openDashboard() {
        // The session must be saved before the activity is built, so the dashboard starts as user
        // "2", the nurse that workOrder's nurse_id names.
        saveUser("{\"user_id\":\"2\",\"user_type\":2,\"status\":\"1\"}");
        // setup() runs create, start and resume, so the dashboard's views, including the
        // add-package and cart icons, exist when a test begins.
        activity = Robolectric.buildActivity(NurseDashboardActivity.class).setup().get();
    }

    /** An order the nurse works, opened on her dashboard ("View order" keeps its id). */
    private static void workOrder() {
        // The inserted id goes into the dashboard's static orderId, and the cart-icon path works
        // on that order. Its address and zip are what the third test expects to find already
        // filled in on the patient info screen.
        NurseDashboardActivity.orderId = NurseOrders.insertOrder(backend, new JsonParser().parse("{order_number:'QV20',"
                + "order_type:1,order_placed_datetime:'2024-05-01 10:00:00',patients:[],user_id:'3',status:'1',nurse_id:'2',doctor_id:'1',items:[],address:'1 Main St',"
                + "city:'New York',state:'NY',zip_code:'10001',amount:'99.00',tip:'0'}").getAsJsonObject());
    }

    /** AppCase.waitFor, letting the screen's clock run for layout passes and animations. */
    private static void until(Callable<Boolean> condition) {
        // waitFor keeps calling this lambda until it returns true.
        waitFor(() -> {
            // Each poll advances the paused main looper by 20 ms first, so posted layout passes,
            // animations and backend replies can land before the condition is read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private Fragment screen() {
        // Looked up again on every call, because each navigation swaps the fragment in
        // contentPanel and an earlier reference would point at a screen that is gone.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    private <T extends View> T view(int id) {
        // Searches only the current fragment's views, so ids that repeat across screens, such as
        // recyclerView, resolve to the list on the screen now shown.
        return screen().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    private void type(int id, String text) {
        type(screen().getView(), id, text);
    }

    private void click(View v) {
        // The main looper is idled after the click, so any fragment transaction or dialog it posts
        // is in place before the next step.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int index) {
        // Returns the list found on the current screen at call time; callers that navigate
        // afterwards must call row again.
        RecyclerView recycler = view(R.id.recyclerView);
        // Repeats the measure and layout on every poll, because adapter data may arrive after the
        // first pass and only a new layout creates its children.
        until(() -> {
            // a tall window, so every row is laid out
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 20000);
            // The condition holds once the list has more than index children. For example, index 1
            // waits for at least two laid-out rows.
            return recycler.getChildCount() > index;
        });
        return recycler.getChildAt(index);
    }

    /**
     * Taps the first cart row to show its add-ons and gives the first one's remove button. A late cart reply
     * may draw the row closed again, so it is tapped again until the button is taken in the same look.
     */
    private View openAddons() {
        // A one-slot array lets the lambda hand the button out, since a lambda can only capture
        // effectively final locals.
        View[] remove = new View[1];
        until(() -> {
            View r = row(0);
            // Taps only a collapsed row; tapping an open row would close it again.
            if (r.findViewById(R.id.lltDetails).getVisibility() != View.VISIBLE) {
                r.performClick();
            }
            // The button is taken from the same look that found the row open, so a redraw between
            // the two steps cannot leave a stale view.
            return (remove[0] = r.findViewById(R.id.imgRemove)) != null;
        });
        return remove[0];
    }

    private void see(String message) {
        until(() -> {
            // Searches the whole window, because a Snackbar attaches to the decor view and not to
            // the fragment; this returns null while no Snackbar is shown.
            TextView bar = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
            return bar != null && message.equals(bar.getText().toString());
        });
    }

    private void tap(CheckBox box) {
        // The box is marked pressed during the click, as a real touch leaves it, and cleared
        // afterwards, so code that reads isPressed treats the click as a user's.
        box.setPressed(true);
        click(box);
        box.setPressed(false);
    }

    private static Request last(String path) {
        // reduce keeps the later of each pair, so the result is the last matching request, or null
        // when none was sent.
        return backend.requests().stream().filter(r -> r.path.endsWith(path)).reduce((a, b) -> b).orElse(null);
    }

    /**
     * On the package list, adds the packages at these rows (each opens its add-on screen), then opens the cart:
     * the add-on screen's Checkout (a new order, "-1") or the package list's cart icon (the viewed order).
     */
    private void checkOut(boolean cartIcon, int... rows) {
        // Opens the package list only when it isn't already shown, so a caller that has just
        // pressed back to the list can call this directly.
        if (!(screen() instanceof PackageDetailFragment)) {
            click(activity.findViewById(R.id.imgAddPackage));
        }
        for (int i = 0; i < rows.length; i++) {
            // From the second package on, back leaves the previous package's add-on screen for the
            // list.
            if (i > 0) {
                activity.onBackPressed();
            }
            until(() -> screen() instanceof PackageDetailFragment);
            click(row(rows[i]).findViewById(R.id.frmAddToCard));
            // Waits for the first patient slot, so the package counts as added before the loop
            // moves on.
            until(() -> screen() instanceof PatientAddonFragment && text(R.id.txtPatientCount).equals("1 PATIENT"));
        }
        if (cartIcon) {
            // The cart icon sits on the package list, so the add-on screen is left first.
            activity.onBackPressed();
            until(() -> screen() instanceof PackageDetailFragment);
        }
        click(cartIcon ? activity.findViewById(R.id.imgCart) : view(R.id.btnCheckout));
        // Waits until the cart has at least as many rows as packages added here; rows already in
        // the cart also count, as in the first test.
        row(rows.length - 1);
    }

    private void toPatientInfo() {
        ((CheckBox) view(R.id.chkTermsAndConditions)).setChecked(true);
        click(view(R.id.btnContinuePayment));
        // Checked right after click's idle, so the move to patient info must not wait for a
        // backend reply.
        assertTrue(screen() instanceof PatientInfoFragment);
    }

    /** Fills a patient row: name, email, phone and a date of birth picked in the row's date dialog. */
    private void fill(int index, String name, String email, String phone, int birthYear) {
        View r = row(index);
        type(r, R.id.edtPatientName, name);
        type(r, R.id.edtPatientEmail, email);
        type(r, R.id.edtPatientPhone, phone);
        // Opens the row's own date dialog; getLatestDialog then returns it, because it is the
        // newest dialog shown.
        click(r.findViewById(R.id.lltDate));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so the birth date becomes 15 January of birthYear.
        dialog.updateDate(birthYear, 0, 15);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void packagesGoToTheCartWithPatientSlotsAndAddonsWhichTheCartEditsRemovesAndDiscounts() {
        workOrder();
        click(activity.findViewById(R.id.imgAddPackage));
        assertEquals("Hydration", ((TextView) row(0).findViewById(R.id.txtPackageName)).getText().toString());
        click(row(0).findViewById(R.id.frmAddToCard));
        until(() -> screen() instanceof PatientAddonFragment && text(R.id.txtPatientCount).equals("1 PATIENT"));
        // Counts the requests sent so far; the wait below skips them and looks only at requests
        // sent after this point.
        int sent = backend.requests().size();
        tap(row(0).findViewById(R.id.recyclerView).findViewById(R.id.chkAddon)); // B12, $25
        tap(row(0).findViewById(R.id.recyclerView).findViewById(R.id.chkAddon)); // unticking the last one sends ""
        until(() -> backend.requests().stream().skip(sent).anyMatch(r -> r.path.endsWith("NurseUpdatecartAddon")
                && "".equals(r.string("email"))));
        // Ticked once more, so Hydration takes the add-on into the cart.
        tap(row(0).findViewById(R.id.recyclerView).findViewById(R.id.chkAddon));
        click(view(R.id.btnAddPatient));
        until(() -> text(R.id.txtPatientCount).equals("2 PATIENTS"));
        click(view(R.id.btnRemovePatient));
        // Adding and removing a slot leaves one patient, so the cart totals below count each
        // package once.
        until(() -> text(R.id.txtPatientCount).equals("1 PATIENT"));
        // Back to the package list, so checkOut finds it shown and doesn't tap the add-package
        // icon.
        activity.onBackPressed();
        checkOut(false, 1); // Recovery, $149
        // 99 for Hydration plus 25 for B12 plus 149 for Recovery gives 273.
        until(() -> text(R.id.txtTotalButton).equals("TOTAL:$273.00"));

        click(row(0).findViewById(R.id.txtEdtPackage));
        assertTrue(screen() instanceof PackageEditFragment);
        until(() -> text(R.id.txtPackageName).equals("Hydration"));
        int edits = backend.requests().size();
        tap(row(1).findViewById(R.id.chkAddon)); // Glutathione, $40
        until(() -> backend.requests().stream().skip(edits).anyMatch(r -> r.path.endsWith("NurseUpdatecartAddon")));
        activity.onBackPressed();
        // Glutathione adds 40 to 273, giving 313.
        until(() -> screen() instanceof CartCheckoutFragment && text(R.id.txtTotalButton).equals("TOTAL:$313.00"));
        // The Hydration row alone is 99 + 25 + 40 = 164.
        assertEquals("$164.00", ((TextView) row(0).findViewById(R.id.txtPrice)).getText().toString());
        View remove = openAddons();
        // The second tap below comes before the list is redrawn, yet only one add-on may go: 313 -
        // 25 = 288.
        remove.performClick();
        click(remove); // a second tap before the list is drawn again
        until(() -> text(R.id.txtTotalButton).equals("TOTAL:$288.00"));
        openAddons();
        // The list reuses the expanded row for Recovery, which has no add-ons.
        RecyclerView cart = view(R.id.recyclerView);
        View reused = row(0);
        // Binds the holder now showing Hydration to position 1, Recovery, as recycling would, so
        // leftovers from the expanded row would show here.
        cart.getAdapter().bindViewHolder(cart.getChildViewHolder(reused), 1);
        assertEquals(View.GONE, reused.findViewById(R.id.lltDetails).getVisibility());
        assertNull(((RecyclerView) reused.findViewById(R.id.recyclerView)).getAdapter());
        click(row(1).findViewById(R.id.imgRemovePackage));
        // Removing Recovery leaves 288 - 149 = 139.
        until(() -> text(R.id.txtTotalButton).equals("TOTAL:$139.00"));

        ((CheckBox) view(R.id.chkTermsAndConditions)).setChecked(true);
        type(R.id.edtPromoCode, "NOCODE");
        // An unknown code gives a Snackbar as soon as it is typed, and Continue is refused while
        // it stays.
        see("Invalid promo code.");
        click(view(R.id.btnContinuePayment));
        see("Please enter a valid promo code.");
        type(R.id.edtPromoCode, "WELCOME10");
        // WELCOME10 takes 10 off, so 139 becomes 129.
        until(() -> text(R.id.txtTotalButton).equals("TOTAL:$129.00"));
        toPatientInfo();
    }

    @Test
    public void aNewOrdersAddressComesFromSuggestionsAndReachesThePayment() {
        workOrder();
        // Package row 2 through the add-on screen's Checkout, which is the new-order path; this is
        // why the address field below can be edited.
        checkOut(false, 2);
        toPatientInfo();
        EditText address = view(R.id.edtAddress);
        assertTrue(address.isFocusable());
        // Focus is given first, as a user's tap would give it, before typing starts the geocoder
        // search.
        address.requestFocus();
        address.setText("12 Main");
        // Row 0 of the suggestion list, filled from OneStreetGeocoder's single address.
        click(row(0));
        until(() -> text(R.id.edtCity).equals("Springfield") && text(R.id.edtZip).equals("99999"));
        assertEquals("12 Main St, 12 Main St, Springfield, IL", text(R.id.edtAddress));

        click(view(R.id.btnContinuePayment));
        // The geocoder's postal code, 99999, is refused, so the zip is replaced next.
        see("Sorry, we do not serve this zip code yet.");
        type(R.id.edtZip, "94103");
        click(view(R.id.radioAhead));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        click(view(R.id.lltDate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months start at 0, as the dialog's do, so tomorrow's fields pass straight
        // through.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(view(R.id.lltTime));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        click(view(R.id.btnContinuePayment));
        until(() -> screen() instanceof NursePatientInfoListFragment);

        click(row(0).findViewById(R.id.txtSelectPatient));
        fill(0, "Ann Lee", "nc-ann@example.com", "5557770001", 1990);
        click(view(R.id.btnContinue));
        until(() -> screen() instanceof NurseFinalPayFragment);
        // The patient filled in by hand is sent as a new patient on the first cart item.
        assertEquals("1", last("NurseCartPlaceOrder").body.getAsJsonArray("cart_items").get(0).getAsJsonObject()
                .get("is_new_patient").getAsString());

        type(R.id.edtTipAmount, "15");
        click(view(R.id.btnPaymentSuccessful));
        // The dashboard may have asked for the location settings first (an intent without a component).
        until(() -> {
            // getNextStartedActivity removes each intent it returns, so this poll drains earlier
            // intents, such as a location settings request, until the dashboard's intent arrives.
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(NurseDashboardActivity.class.getName());
        });
        // The last payment request must carry the chosen address, city, zip, tip and schedule,
        // under the field names the asserts below read.
        Request paid = last("NurseCartPayment");
        assertEquals("12 Main St, 12 Main St, Springfield, IL", paid.string("address"));
        assertEquals("Springfield", paid.string("city"));
        assertEquals("94103", paid.string("country"));
        assertEquals("15", paid.string("phone"));
        // %tF prints tomorrow as yyyy-MM-dd, which is then compared with the sent date and time
        // joined by a space.
        assertEquals(String.format(Locale.US, "%tF 10:30:00", tomorrow), paid.string("deliveryDate") + " " + paid.string("deliveryTime"));
    }

    @Test
    public void patientsMustBeChosenUniqueOfAgeWithValidDetailsBeforeTheOrderIsPlaced() {
        workOrder();
        // Packages 0 and 1, with the cart opened by the icon, so the cart belongs to the worked
        // order and its address comes from that order.
        checkOut(true, 0, 1);
        toPatientInfo();
        until(() -> text(R.id.edtAddress).equals("1 Main St") && text(R.id.edtZip).equals("10001"));
        // A worked order's address is fixed, unlike the new order in the second test.
        assertFalse(view(R.id.edtAddress).isFocusable());
        click(view(R.id.btnContinuePayment));
        until(() -> screen() instanceof NursePatientInfoListFragment);

        click(view(R.id.btnContinue));
        see("Please select or add a patient first");
        click(row(0).findViewById(R.id.txtSelectPatient)); // row 1 stays as it opened
        fill(0, "Bo Diaz", "patient@example.com", "5557770002", 1980);
        // This email is already registered, so the check fails while the row is filled in.
        see("Email already exists");
        type(row(0), R.id.edtPatientEmail, "nc-bo@example.com");
        fill(1, "Cy Diaz", "nc-bo@example.com", "5557770003", 2015);
        click(view(R.id.btnContinue));
        // Both rows now use the same email, so they count as one patient.
        see("Each order must contain unique patient.");

        type(row(1), R.id.edtPatientEmail, "nc-cy@example.com");
        click(view(R.id.btnContinue));
        // Row 1 was born in 2015, which is outside the allowed ages.
        see("Please select age between 18 to 65.");
        fill(1, "Cy Diaz", "nc-cy@example.com", "555", 1985);
        click(view(R.id.btnContinue));
        // Once the age passes, the phone "555" is the next field rejected.
        see("Please enter valid phone number");
        type(row(1), R.id.edtPatientPhone, "5557770003");
        click(view(R.id.btnContinue));
        until(() -> screen() instanceof NurseFinalPayFragment);
        // Both new patients are signed up through the users endpoint, with their emails as
        // usernames.
        assertTrue(backend.requests().stream().filter(r -> r.path.endsWith("/vault/v1/users")).map(r -> r.string("username"))
                .collect(Collectors.toList()).containsAll(Arrays.asList("nc-bo@example.com", "nc-cy@example.com")));
        assertEquals("nc-cy@example.com", last("NurseCartPlaceOrder").body.getAsJsonArray("cart_items").get(1).getAsJsonObject()
                .getAsJsonObject("patient_details").get("email").getAsString());
    }

    @Test
    public void patientRowsKeepTheirOwnDetailsWhenTheListIsBoundAgain() {
        workOrder();
        click(activity.findViewById(R.id.imgAddPackage));
        click(row(0).findViewById(R.id.frmAddToCard));
        until(() -> screen() instanceof PatientAddonFragment && text(R.id.txtPatientCount).equals("1 PATIENT"));
        int sent = backend.requests().size();
        // A Hydration add-on, so the holder check at the end has add-on text to carry over.
        tap(row(0).findViewById(R.id.recyclerView).findViewById(R.id.chkAddon)); // B12 for Hydration
        until(() -> backend.requests().stream().skip(sent).anyMatch(r -> r.path.endsWith("NurseUpdatecartAddon")));
        activity.onBackPressed();
        checkOut(true, 1); // Recovery, no add-ons
        toPatientInfo();
        until(() -> text(R.id.edtZip).equals("10001"));
        click(view(R.id.btnContinuePayment));
        until(() -> screen() instanceof NursePatientInfoListFragment);

        // Row 0 is filled first and set to female, so the rebind that follows can show whether the
        // row keeps its own details.
        fill(0, "Bo Diaz", "nc-dee@example.com", "5557770005", 1980);
        click(row(0).findViewById(R.id.radioFemale));
        click(row(1).findViewById(R.id.txtSelectPatient)); // every row is bound again
        assertEquals("Bo Diaz", ((EditText) row(0).findViewById(R.id.edtPatientName)).getText().toString());
        assertEquals("1980", ((TextView) row(0).findViewById(R.id.txtYear)).getText().toString());
        click(row(0).findViewById(R.id.txtSelectPatient)); // a blank patient again, male
        assertTrue(((RadioButton) row(0).findViewById(R.id.radioMale)).isChecked());

        // Hydration's row holder, recycled for Recovery
        RecyclerView list = view(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Position 0 is Hydration, which shows its add-on's name.
        assertEquals("Vitamin B12 shot", ((TextView) holder.itemView.findViewById(R.id.txtAddOns)).getText().toString());
        // Recovery has no add-ons, so the label must be emptied and not left showing Hydration's
        // text.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.txtAddOns)).getText().toString());
    }

    @Test
    public void addressSuggestionsGoWhenASearchFindsNone() {
        workOrder();
        checkOut(false, 2);
        toPatientInfo();
        EditText address = view(R.id.edtAddress);
        address.requestFocus();
        address.setText("12 Main");
        RecyclerView suggestions = view(R.id.recyclerView);
        // "12 Main" contains "Main", so the geocoder gives one suggestion.
        until(() -> suggestions.getChildCount() == 1);
        address.setText("Nowhere");
        // "Nowhere" gets an empty list, which must also empty the suggestion list.
        until(() -> suggestions.getChildCount() == 0);
    }
}
