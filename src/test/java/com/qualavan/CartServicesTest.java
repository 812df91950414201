package com.qualavan;

import static org.junit.Assert.assertEquals;

import com.qualavan.api.patient.detail.PatientDetailCaller;
import com.qualavan.api.patient.detail.PatientDetailResult;
import com.qualavan.api.patient.detail.StatusMessage;
import com.qualavan.api.patient.lookup2.LookupSuccess;
import com.qualavan.api.patient.lookup2.PatientLookupRequester;
import com.qualavan.api.patient.profile.PatientProfileRequester;
import com.qualavan.api.patient.profile.ProfileSuccess;
import com.qualavan.api.patient.roster.PatientRosterRequester;
import com.qualavan.api.patient.roster.RosterFailure;
import com.qualavan.api.patient.search.PatientSearchRequester;
import com.qualavan.api.patient.search.SearchFailure;
import com.qualavan.api.patient.search.SearchSuccess;
import com.qualavan.fetchpatient.FetchPatientResult;
import com.qualavan.fetchpatient.FetchPatientService;
import com.qualavan.remote.patientform.FormResultData;
import com.qualavan.remote.patientform.PatientFormTask;
import com.qualavan.resetpassword.ResetPasswordResult;
import com.qualavan.resetpassword.ResetPasswordService;
import com.qualavan.resetpassword.ResetPasswordSuccess;
import com.qualavan.toggleflag.ToggleFlagResult;
import com.qualavan.toggleflag.ToggleFlagService;
import com.qualavan.toggleflag.ToggleFlagSuccess;
import com.qualavan.updateprofile.UpdateProfileService;
import com.qualavan.updateprofile.UpdateProfileSuccess;

import org.junit.Test;

/** Patient cart request classes against stubs/backend (PatientOrders); the seeded patient is user 3. */
public class CartServicesTest extends ServiceCase {

    @Test
    public void anAddedPackageIsInTheCartWithItsAddon() throws Exception {
        String token = login("patient@example.com", "patient123").get("token").getAsString();
        expect(FormResultData.class, post(() -> new PatientFormTask().submitPatientForm(client, "3", "0")));
        Object added = post(() -> new UpdateProfileService().updateProfile(client, "3", "2"));
        assertEquals("2", field(expect(UpdateProfileSuccess.class, added), "token"));
        expect(ToggleFlagSuccess.class, post(() -> new ToggleFlagService().toggleFlag(client, "1", "3", true)));
        assertEquals("Add-on not found.",
                failure(ToggleFlagResult.class, post(() -> new ToggleFlagService().toggleFlag(client, "1", "9", true))));
        expect(LookupSuccess.class, post(() -> new PatientLookupRequester().lookup(client, "1")));
        expect(SearchSuccess.class, post(() -> new PatientSearchRequester().search(client, "3", "2")));
        expect(PatientDetailResult.class, post(() -> new PatientDetailCaller().fetch(client, token)));
    }

    @Test
    public void aRemovedPackageLeavesAnEmptyCart() throws Exception {
        String token = login("patient@example.com", "patient123").get("token").getAsString();
        post(() -> new UpdateProfileService().updateProfile(client, "3", "1"));
        expect(ProfileSuccess.class, post(() -> new PatientProfileRequester().fetchProfile(client, "1")));
        assertEquals("Your cart is empty.",
                failure(StatusMessage.class, post(() -> new PatientDetailCaller().fetch(client, token))));
        assertEquals("This package is not in your cart.",
                failure(SearchFailure.class, post(() -> new PatientSearchRequester().search(client, "3", "1"))));
    }

    @Test
    public void aSeededCouponIsValidAndAnotherIsRefused() throws Exception {
        expect(ResetPasswordSuccess.class, post(() -> new ResetPasswordService().resetPassword(client, "3", "welcome10")));
        assertEquals("Invalid promo code.", failure(ResetPasswordResult.class,
                post(() -> new ResetPasswordService().resetPassword(client, "3", "NOPE1"))));
    }

    @Test
    public void aZipOutsideTheServedOnesIsRefused() throws Exception {
        assertEquals("Sorry, we do not serve this zip code yet.",
                failure(FetchPatientResult.class, post(() -> new FetchPatientService().fetchPatient(client, "99999"))));
    }

    @Test
    public void eligibilityWithAnUnknownTokenIsAnHttpError() throws Exception {
        assertEquals("Please log in again.",
                failure(RosterFailure.class, post(() -> new PatientRosterRequester().fetchRoster(client, "nobody"))));
    }
}
