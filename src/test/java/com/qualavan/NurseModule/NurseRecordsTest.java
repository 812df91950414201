/*
 * Works one approved, in-progress order for patient "7" as the seeded nurse "2", through the order
 * detail's add-on, medical record and signature screens. Before each test the order is inserted
 * and its detail fragment is shown directly, not picked from the list. Each test checks snackbar
 * messages and the requests the backend recorded for this order. Private helpers resolve the
 * fragment and its views, click and idle, read the snackbar, filter requests by path and order id,
 * and tap checkable views.
 */
package com.qualavan.NurseModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import backend.NurseOrders;
import backend.Request;

import com.google.gson.JsonParser;
import com.qualavan.AppCase;
import com.qualavan.NurseModule.AddonModule.view.AddonFragment;
import com.qualavan.NurseModule.AddonModule.view.NurseAddonPayFragment;
import com.qualavan.NurseModule.MedicalRecordModule.view.MedicalRecordFragment;
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.OrderDetailedInfo.view.PatientOrderHistoryDetailFragment;
import com.qualavan.NurseModule.SignatureModule.view.SignatureViewFragment;
import com.qualavan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The seed nurse "2" works an in-progress order of patient "7": add-ons, medical record, signature. */
public class NurseRecordsTest extends AppCase {

    private NurseDashboardActivity activity;
    private String orderId;

    /** Logs the nurse in, stores an order a doctor has approved and opens its order screen as the dashboard does. */
    @Before
    public void openOrder() {
        saveUser("{\"user_id\":\"2\",\"user_type\":2,\"status\":\"1\"}");
        // Already approved by doctor "1", with no items, so every add-on is extra. Its treatment
        // status "2" is the one the add-on screen's status button shows as "IN ROUTE".
        orderId = NurseOrders.insertOrder(backend, new JsonParser().parse("{order_number:'QV10',order_type:1,"
                + "order_placed_datetime:'2024-05-01 10:00:00',patients:[{patient_id:'7',patient_name:'Sam Lee',"
                + "treatment_status:'2'}],user_id:'3',status:'1',nurse_id:'2',doctor_id:'1',items:[],address:'1 Main St',"
                + "amount:'99.00',tip:'0'}").getAsJsonObject());
        activity = Robolectric.buildActivity(NurseDashboardActivity.class).setup().get();
        // The detail fragment is shown straight away instead of being reached through the
        // dashboard list.
        NurseDashboardActivity.showFragment(activity, PatientOrderHistoryDetailFragment.newInstance(orderId, "7"), true);
        // Ready only once the view exists and the patient's name has loaded.
        waitFor(() -> screen() instanceof PatientOrderHistoryDetailFragment && screen().getView() != null
                && "Sam Lee".equals(((TextView) view(R.id.txtPatientName)).getText().toString()));
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    private <T extends View> T view(int id) {
        return screen().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling after each click lets the fragment changes and snackbars it posts appear before
        // the next check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar on screen, or null. */
    private String snackbar() {
        // Searched from the decor view so the snackbar is found wherever it is attached.
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The requests this order sent to path, oldest first. */
    private List<Request> sent(String path) {
        List<Request> found = new ArrayList<>();
        for (Request r : backend.requests()) {
            // Requests to other orders are left out, even on the same path.
            if (r.path.endsWith(path) && orderId.equals(r.string("order_id"))) found.add(r);
        }
        return found;
    }

    private Request last(String path) {
        List<Request> found = sent(path);
        // With none sent, get(-1) throws IndexOutOfBoundsException.
        return found.get(found.size() - 1);
    }

    private void tap(View box) {
        // Held pressed only for the click, then released.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    @Test
    public void chosenAddonsArePaidWithATipAndAssignedToThePatient() {
        click(R.id.btnAdditionalAddon);
        assertTrue(screen() instanceof AddonFragment);
        assertEquals("IN ROUTE", ((TextView) view(R.id.btnStatus)).getText().toString());
        RecyclerView list = view(R.id.recyclerView);
        // Four add-ons are offered, and at least two rows must be laid out before rows 0 and 1 are
        // ticked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() > 1);

        // Checking out with nothing ticked is refused, and the screen stays on the add-on list.
        click(R.id.btnCheckout);
        assertEquals("Please select any addons.", snackbar());
        assertTrue(screen() instanceof AddonFragment);

        tap(list.getChildAt(0).findViewById(R.id.chkAddon));
        tap(list.getChildAt(1).findViewById(R.id.chkAddon));
        // 25 plus 40 gives 65; the subtotal is shown as "$65.0", while each line below keeps two
        // decimals.
        assertEquals("$65.0", ((TextView) view(R.id.txtSubTotal)).getText().toString());
        click(R.id.btnCheckout);
        assertTrue(screen() instanceof NurseAddonPayFragment);
        assertEquals("Vitamin B12 shot  $25.00\nGlutathione push  $40.00\nTotal: $65.0",
                ((TextView) view(R.id.txtAddons)).getText().toString());

        ((EditText) view(R.id.edtTipAmount)).setText("5");
        // The typed tip of "5" must arrive as the tip of the AssignAddonToPatient request.
        click(R.id.btnPaymentSuccessful);
        waitFor(() -> screen() instanceof AddonFragment);
        assertEquals("5", last("AssignAddonToPatient").string("tip"));
        activity.onBackPressed();
        // The reloaded detail lists both add-ons joined by ", ".
        waitFor(() -> screen() instanceof PatientOrderHistoryDetailFragment && screen().getView() != null
                && "Vitamin B12 shot, Glutathione push".equals(((TextView) view(R.id.txtExtraAddOns)).getText().toString()));
        // Only the detail fragment remains after back.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void offlineTheAddonCheckoutAsksForAddons() {
        // Offline, the checkout is still expected to show the no-selection message.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.btnAdditionalAddon);
        click(R.id.btnCheckout);
        waitFor(() -> "Please select any addons.".equals(snackbar()));
    }

    @Test
    public void theMedicalRecordNeedsItsFieldsIsStoredAndShownOnReload() {
        click(R.id.btnMedicalRecord);
        assertTrue(screen() instanceof MedicalRecordFragment);
        // On the first open there is no record yet; the load request is the only one sent.
        waitFor(() -> "No medical record for this patient yet".equals(snackbar()));

        ((EditText) view(R.id.edtBP)).setText("120/80");
        ((EditText) view(R.id.edtHR)).setText("72");
        ((EditText) view(R.id.edtRR)).setText("16");
        ((EditText) view(R.id.edtVeinAssessed)).setText("Left arm");
        ((EditText) view(R.id.edtNoOfAttempts)).setText("1");
        // Option 1 of the catheter popup is "20G" and option 2 of the saline popup is "1000 mL",
        // as the reload checks.
        pick(R.id.edtCatheter, 1);
        pick(R.id.txtNormalSaline, 2);
        click(R.id.btnSubmit);
        // Each check stops the submit before any save: first medical history, then allergies.
        assertEquals("Please select at least one Medical History", snackbar());
        assertEquals(1, sent("PatientMedicalInfo").size()); // the load alone

        click(R.id.txtMedicalHistory);
        AlertDialog history = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 of the history list is "Asthma", as the reload shows.
        history.getListView().performItemClick(null, 3, 3);
        history.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(R.id.btnSubmit);
        assertEquals("Please enter Allergies", snackbar());
        assertEquals(1, sent("PatientMedicalInfo").size());

        ((EditText) view(R.id.edtAllergies)).setText("Penicillin");
        tap(view(R.id.chkAddonB12));
        // Ticking other IV enables its text, which must survive the reload.
        tap(view(R.id.chkOtherIV));
        ((EditText) view(R.id.edtOthersIV)).setText("Saline flush");
        click(R.id.btnSubmit);
        waitFor(() -> "Medical record saved".equals(snackbar()));

        // Back, then reopen, so every field is read from the saved record.
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(R.id.btnMedicalRecord);
        waitFor(() -> "Penicillin".equals(((EditText) view(R.id.edtAllergies)).getText().toString()));
        assertEquals("Asthma", ((TextView) view(R.id.txtMedicalHistory)).getText().toString());
        assertEquals("20G", ((EditText) view(R.id.edtCatheter)).getText().toString());
        assertEquals("1000 mL", ((TextView) view(R.id.txtNormalSaline)).getText().toString());
        assertTrue(((CheckBox) view(R.id.chkAddonB12)).isChecked());
        // A box left unticked must stay unticked after the reload.
        assertFalse(((CheckBox) view(R.id.chkAddonBComplex)).isChecked());
        assertEquals("Saline flush", ((EditText) view(R.id.edtOthersIV)).getText().toString());

        // Unticking the saved entry and ticking another shows on reopening and is what is sent.
        click(R.id.txtMedicalHistory);
        history = (AlertDialog) ShadowDialog.getLatestDialog();
        // Unticks position 3 and ticks position 0, which is sent as "Diabetes".
        history.getListView().performItemClick(null, 3, 3);
        history.getListView().performItemClick(null, 0, 0);
        history.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        click(R.id.txtMedicalHistory);
        history = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reopening the dialog shows the new choice before anything is submitted.
        assertTrue(history.getListView().isItemChecked(0));
        assertFalse(history.getListView().isItemChecked(3));
        history.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Counted first, so the wait below sees this submit's own request.
        int sentBefore = sent("PatientMedicalInfo").size();
        click(R.id.btnSubmit);
        waitFor(() -> sent("PatientMedicalInfo").size() > sentBefore);
        // medical_history is a nested object whose own medical_history field holds the ticked
        // names.
        assertEquals("[\"Diabetes\"]", last("PatientMedicalInfo").body.getAsJsonObject("medical_history").get("medical_history").toString());
    }

    /** Opens the option popup of a field and picks the option at index. */
    private void pick(int id, int index) {
        // Clicks the field, then hands the popup's listener the item at index directly.
        click(id);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(index));
    }

    @Test
    public void theSignedContractIsUploadedAndKeptForTheOrder() {
        click(R.id.btnSignature);
        assertTrue(screen() instanceof SignatureViewFragment);
        click(R.id.btnAgree);
        // Without a stroke on the pad, agreeing is refused and nothing is uploaded.
        assertEquals("Please sign the contract first.", snackbar());
        assertEquals(0, sent("UploadContract").size());

        View pad = view(R.id.signaturePad);
        // A synthetic stroke: down at (20,20), then ten moves 20 ms apart, each 15 px right and 8
        // px down, reaching (170,100), then up there at 240 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 100, 0));
        click(R.id.btnAgree);
        waitFor(() -> "Contract signed".equals(snackbar()));
        Request upload = last("UploadContract");
        assertEquals("7", upload.string("patient_id"));
        assertEquals("2", upload.string("nurse_id"));
        // The drawn signature must be uploaded as a non-empty user_signature file.
        assertTrue(upload.files.get("user_signature").length > 0);

        // Back on the reloaded order, its add-on screen offers the stored contract.
        activity.onBackPressed();
        // Waits until the detail fragment is back and the latest dialog has stopped showing,
        // before clicking again.
        waitFor(() -> screen() instanceof PatientOrderHistoryDetailFragment && !ShadowDialog.getLatestDialog().isShowing());
        click(R.id.btnAdditionalAddon);
        // With a stored contract, the signature button reads "View Contract".
        assertEquals("View Contract", ((TextView) view(R.id.btnSignature)).getText().toString());
    }
}
