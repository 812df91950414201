package com.qualavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qualavan.api.patient.history.PatientHistoryCaller;
import com.qualavan.api.patient.history.StatusMessage;
import com.qualavan.api.patient.register.PatientRegisterCaller;
import com.qualavan.api.patient.register.PatientRegisterResult;
import com.qualavan.formsubmit.FormResult;
import com.qualavan.formsubmit.FormSubmitter;
import com.qualavan.remote.patientlookup.LookupResultMessage;
import com.qualavan.remote.patientlookup.PatientLookupTask;
import com.qualavan.remote.patientverify.PatientVerifyTask;
import com.qualavan.remote.patientverify.VerifyResultMessage;
import com.qualavan.updateprofile.UpdateProfileService;
import com.qualavan.userregister.RegisterPayload;
import com.qualavan.userregister.RegisterResult;
import com.qualavan.userregister.UserRegistrar;

import org.junit.Test;

/** Request classes against stubs/backend where no screen takes them: a refusal, no server, and unused classes. */
public class ServicesTest extends ServiceCase {
    /**
     * One address serves both the forgot-password request and both registrations, so the second
     * registration collides with the first.
     */
    private static final String EMAIL = "new@example.com";

    @Test
    public void noServerGivesTheFailureEvent() throws Exception {
        // With the backend stopped, each call fails in transport, and the failure event carries a
        // null message.
        backend.stop();
        assertNull(failure(FormResult.class, post(() -> new FormSubmitter().forgotPassword(client, EMAIL))));
        assertNull(failure(LookupResultMessage.class, post(() -> new PatientLookupTask().lookupPatient(client, "3"))));
    }

    @Test
    public void theVaultMapsANameConflictToUserAlreadyExists() throws Exception {
        // The first registration must post the success payload, because only then is the second
        // one a name conflict.
        expect(RegisterPayload.class, post(() -> new UserRegistrar().register(client, EMAIL, "secret1", "vault-key")));
        assertEquals("User already exists", failure(RegisterResult.class,
                post(() -> new UserRegistrar().register(client, EMAIL, "secret2", "vault-key"))));
    }

    @Test
    public void historyOfAnUnknownUserIsRefused() throws Exception {
        // Id 99 is not a user known to the backend.
        Object unknown = post(() -> new PatientVerifyTask().verifyPatient(client, "99"));
        assertEquals("User not found", failure(VerifyResultMessage.class, unknown));
    }

    @Test
    public void theLastOrderOfAPatientWithoutOrdersIsRefused() throws Exception {
        assertEquals("You have no orders yet.",
                failure(StatusMessage.class, post(() -> new PatientHistoryCaller().fetch(client, "3"))));
    }

    @Test
    public void aPatientIsPutOnACartSlot() throws Exception {
        // The patient's own id is taken from a real login, so the register call names a patient
        // the backend knows.
        String self = login("patient@example.com", "patient123").get("patient_id").getAsString();
        // The event is ignored, but post still waits for it, so the package is chosen before the
        // register call below runs.
        post(() -> new UpdateProfileService().selectPackage(client, "3", "1"));
        expect(PatientRegisterResult.class, post(() -> new PatientRegisterCaller().register(client, "1", self, "1")));
    }
}
