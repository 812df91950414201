/*
 * Drives the patient's dashboard screens under Robolectric as a saved patient user, checking
 * fragments, views, started intents and the requests the AppCase backend records. Each test saves
 * the user and starts screens through start, so the After method can pause and stop them. Before
 * touching views, a test waits with waitFor for the asynchronous loads to finish. Helpers idle the
 * main looper before reading the fragment in R.id.contentPanel, fire drawer items through the
 * NavigationView menu, and lay out the RecyclerView so that row view holders exist.
 */
package com.qualavan.PatientModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Request;

import com.qualavan.AppCase;
import com.qualavan.ContactUsFragment;
import com.qualavan.PatientModule.Cart.subfeature_cart_checkout.view.CartCheckoutFragment;
import com.qualavan.PatientModule.Cart.subfeature_patient_addon.view.PatientAddonFragment;
import com.qualavan.PatientModule.DashboardModule.view.DashboardActivity;
import com.qualavan.PatientModule.OrderHistoryDetail.view.PatientOrderHistoryFragment;
import com.qualavan.PatientModule.PackageDetail.view.PackageDetailFragment;
import com.qualavan.PatientModule.ProfileModule.view.ProfileActivity;
import com.qualavan.PatientModule.packages.PackageDetail;
import com.qualavan.PrivacyPolicyActivity;
import com.qualavan.R;
import com.qualavan.ShareFragment;
import com.qualavan.TermsAndConditionsActivity;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.remote.userregister.RegisterResultMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The patient home as the seeded patient (user 3 of seed.json) uses it: package list, add to cart, drawer screens,
 * contact us with its links, share and profile.
 */
public class PatientHomeTest extends AppCase {
    /**
     * The saved user is user id "3" with type and role 3, plus names, email and phone. home()
     * saves it before the dashboard starts, and the add-to-cart test expects "3" as patient_id
     * because of it.
     */
    private static final String PATIENT = "{\"user_id\":\"3\",\"user_type\":3,\"status\":\"1\",\"user_role\":3,"
            + "\"fname\":\"Pat\",\"lname\":\"Patient\",\"email\":\"patient@example.com\",\"phone\":\"5550000003\"}";

    /**
     * Holds every controller that start created, in order, and settle walks it after each test.
     * JUnit makes a new test instance per method, so the list starts empty in each test.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /**
     * setup runs create, start, resume and visible. The new controller is appended, so the last
     * element is the one just built, and its activity is cast to the requested class.
     */
    private <T extends Activity> T start(Class<T> screen) {
        started.add(Robolectric.buildActivity(screen).setup());
        return screen.cast(started.get(started.size() - 1).get());
    }

    /** Stops the screens, which leave the bus. */
    @After
    public void settle() {
        // Each screen is paused before it is stopped, following the lifecycle order; none of them
        // is destroyed here.
        for (ActivityController<? extends Activity> screen : started) {
            screen.pause().stop();
        }
    }

    /**
     * An adapter on the list marks the package list as loaded, so callers can read rows without
     * racing the fetch.
     */
    private DashboardActivity home() {
        saveUser(PATIENT);
        DashboardActivity home = start(DashboardActivity.class);
        waitFor(() -> rows(home).getAdapter() != null);
        return home;
    }

    private static RecyclerView rows(Activity home) {
        return home.findViewById(R.id.recyclerView);
    }

    /**
     * RecyclerView creates view holders only during layout. Measuring and laying out in a 1000 by
     * 5000 box makes the rows exist. findViewHolderForAdapterPosition returns null for a position
     * that was not laid out, and the itemView access would then throw.
     */
    private static View row(Activity home, int position) {
        rows(home).measure(0, 0);
        rows(home).layout(0, 0, 1000, 5000);
        return rows(home).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Idling first lets pending fragment transactions commit; otherwise the manager could still
     * report the previous screen.
     */
    private static Fragment shown(DashboardActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    /**
     * performIdentifierAction with flag 0 runs the menu item as a tap on the drawer would, and
     * then the resulting content fragment is returned.
     */
    private static Fragment drawer(DashboardActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shown(home);
    }

    private static boolean cartIconShown(Activity home) {
        return home.findViewById(R.id.imgCart).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Idles so that a snackbar posted just before is attached before the search starts from the
     * decor view.
     */
    private static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getWindow().getDecorView());
    }

    /** The text of the last snackbar in the view tree, null if none. */
    private static String find(View view) {
        // The search is depth-first and each non-null child result overwrites found, so the
        // deepest, latest match wins. Views that are not ViewGroups skip the loop.
        String found = view.getId() == android.support.design.R.id.snackbar_text ? ((TextView) view).getText().toString() : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = find(((ViewGroup) view).getChildAt(i));
            found = inner != null ? inner : found;
        }
        return found;
    }

    /**
     * Matching on "/" plus the name means a path that merely ends in the same letters without the
     * slash is not counted.
     */
    private static long requests(String path) {
        return backend.requests().stream().filter(r -> r.path.endsWith("/" + path)).count();
    }

    /**
     * The cart icon is visible on the package list and hidden on history and checkout. Back from a
     * drawer screen returns to the package list. Profile opens as a separate activity, so it is
     * checked through the next started intent rather than the content fragment.
     */
    @Test
    public void homeOpensOnThePackagesAndItsDrawerAndCartIconLeadOn() {
        DashboardActivity home = home();
        assertTrue(shown(home) instanceof PackageDetailFragment);
        assertTrue(cartIconShown(home));

        assertTrue(drawer(home, R.id.nav_history) instanceof PatientOrderHistoryFragment);
        assertTrue(!cartIconShown(home));
        home.onBackPressed();
        assertTrue(shown(home) instanceof PackageDetailFragment);
        assertTrue(cartIconShown(home));

        assertTrue(drawer(home, R.id.nav_share) instanceof ShareFragment);
        home.onBackPressed();
        drawer(home, R.id.nav_profile);
        assertEquals(ProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.imgCart).performClick();
        assertTrue(shown(home) instanceof CartCheckoutFragment);
        assertTrue(!cartIconShown(home));
    }

    @Test
    public void packageListShowsTheCatalogueTogglesDetailsRefreshesAndOffersHelp() throws Exception {
        DashboardActivity home = home();
        assertEquals(3, rows(home).getAdapter().getItemCount());
        View first = row(home, 0);
        assertEquals("Hydration", text(first, R.id.txtPackageName));
        assertEquals("$99.00", text(first, R.id.txtPrice));
        assertTrue(text(first, R.id.txtIngredientsList).contains("Normal saline 1 L"));
        // The list's hidden job: the payment gateway's credentials are kept for the payment screen.
        waitFor(() -> PrefsHelper.getPaymentInfo(home) != null);
        assertEquals("stand-in-login-id", PrefsHelper.getPaymentInfo(home).getLoginId());

        // Tapping the same row twice toggles its details section visible, then gone.
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.lltDetails).getVisibility());
        assertEquals("One litre of saline to rehydrate.", text(first, R.id.txtAbout));
        first.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.lltDetails).getVisibility());

        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout has no public way to fire its listener, so reflection reads the
        // private mListener field and calls onRefresh as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The count is taken before refreshing. The wait then needs exactly one more
        // GetPackageDetail request and the spinner stopped, so a refresh that sent none or two
        // requests times out.
        long before = requests("GetPackageDetail");
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> requests("GetPackageDetail") == before + 1 && !swipe.isRefreshing());

        home.findViewById(R.id.lltNeedHelp).performClick();
        // The help screen's title is read from the view of the fragment now shown in the content
        // panel.
        assertEquals("NEED HELP?", text(shown(home).getView(), R.id.lblTitle));
    }

    @Test
    public void withoutNetworkTheListSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection. The failed
        // RegisterResultMessage is then posted straight to the default EventBus while the
        // dashboard is resumed.
        shadowOf(manager).setActiveNetworkInfo(null);
        saveUser(PATIENT);
        DashboardActivity home = start(DashboardActivity.class);
        EventBus.getDefault().post(new RegisterResultMessage(false, null));
        assertEquals(home.getString(R.string.network_error), snackbar(home));
    }

    /**
     * Row 2's add button should open the patient add-on screen with package "3" in its arguments.
     * The last SelectPackages request should carry the saved user's id as patient_id.
     */
    @Test
    public void addToCartStoresTheSlotAndMovesOnToItsPatients() {
        DashboardActivity home = home();
        row(home, 2).findViewById(R.id.frmAddToCard).performClick();
        waitFor(() -> shown(home) instanceof PatientAddonFragment);
        PackageDetail chosen = (PackageDetail) shown(home).getArguments().getSerializable("selectedPackage");
        assertEquals("3", chosen.getPackageId());
        Request added = backend.requests().stream().filter(r -> r.path.endsWith("/SelectPackages"))
                .reduce((a, b) -> b).get();
        assertEquals("3", added.string("patient_id"));
        assertEquals("3", added.string("package_id"));

        // Back on the list (rebuilt, so it loads again), the package carries the added marker.
        home.onBackPressed();
        // Short-circuit && means row(home, 2) is only evaluated once the package list is shown and
        // has an adapter again.
        waitFor(() -> shown(home) instanceof PackageDetailFragment && rows(home).getAdapter() != null
                && row(home, 2).findViewById(R.id.imgAddedToCart).getVisibility() == View.VISIBLE);
    }

    @Test
    public void contactUsOpensThePolicyTheTermsAndAText() {
        DashboardActivity home = home();
        View contact = drawer(home, R.id.nav_contact_us).getView();
        assertEquals("CONTACT US", text(contact, R.id.lblTitle));

        contact.findViewById(R.id.lltPrivacyPolicy).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        // Each screen is built from the intent the contact screen fired, so that intent's extras
        // reach the new activity. Tapping back on the policy screen finishes it.
        Activity policyScreen = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        assertEquals(home.getString(R.string.privacy_policy), text(policyScreen, R.id.txtPrivacyPolicy));
        policyScreen.findViewById(R.id.imgBack).performClick();
        assertTrue(policyScreen.isFinishing());

        contact.findViewById(R.id.lltTermsOfService).performClick();
        Intent terms = shadowOf(home).getNextStartedActivity();
        Activity termsScreen = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms).setup().get();
        assertEquals(home.getString(R.string.terms_and_conditions), text(termsScreen, R.id.txtTermsAndConditions));

        contact.findViewById(R.id.llSms).performClick();
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        // The sms: URI carries the number that the contact screen puts in its ACTION_VIEW intent.
        assertEquals("sms:5555550100", sms.getData().toString());
        // A device without an app for sms: keeps the screen open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.llSms).performClick();
    }

    @Test
    public void shareShowsTheReferralLinkAndInvitesWithIt() {
        DashboardActivity home = home();
        View share = drawer(home, R.id.nav_share).getView();
        // The link loads asynchronously, so the test waits until it starts with the backend's
        // branchUrl before reading it.
        waitFor(() -> text(share, R.id.txtReferralLink).startsWith(backend.branchUrl()));
        String link = text(share, R.id.txtReferralLink);

        share.findViewById(R.id.btnInviteFriends).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Example Wellness provides concierge IV hydration"));
        // The invitation is wrapped in an ACTION_CHOOSER. Its ACTION_SEND text must end with a
        // blank line followed by exactly the shown link.
        assertTrue(text.endsWith("\n\n" + link));
    }

    private ProfileActivity profile() {
        ProfileActivity profile = start(ProfileActivity.class);
        // A non-empty last name shows that the profile has loaded. In the profile test the saved
        // user has no names, so that text can only come from the load.
        waitFor(() -> !((EditText) profile.findViewById(R.id.edtLastName)).getText().toString().isEmpty());
        return profile;
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    @Test
    public void profileShowsTheStoredProfileAndSavesChanges() {
        // The saved user has no names: what the screen shows comes from stubs/backend.
        saveUser("{\"user_id\":\"3\",\"user_type\":3,\"status\":\"1\",\"user_role\":3}");
        ProfileActivity profile = profile();
        // The email comes from the loaded profile, not from the saved user, which has none.
        assertEquals("patient@example.com", text(profile, R.id.edtEmail));

        type(profile, R.id.edtEthnicity, "Hispanic");
        type(profile, R.id.edtPassword, "patient123");
        type(profile, R.id.edtConfirmPassword, "patient1234");
        profile.findViewById(R.id.btnSave).performClick();
        // Confirm differs from the password by one character, so saving is refused with a
        // snackbar.
        waitFor(() -> "Password and confirm password do not match.".equals(snackbar(profile)));

        type(profile, R.id.edtConfirmPassword, "patient123");
        profile.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "Your profile is updated.".equals(snackbar(profile)));

        // A fresh screen still shows "Hispanic", so the change outlives the first screen's fields.
        ProfileActivity again = profile();
        assertEquals("Hispanic", text(again, R.id.edtEthnicity));
    }
}
