package com.qualavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import backend.Accounts;

import com.google.gson.Gson;
import com.qualavan.PatientModule.model.ConfigResponse;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.e.patient.update.PatientUpdateResult;
import com.qualavan.formsubmit.FormResult;
import com.qualavan.formsubmit.FormSubmitter;
import com.qualavan.login.LoginResult;
import com.qualavan.login.LoginService;
import com.qualavan.e.patient.update.PatientUpdater;
import com.qualavan.patientverify.PatientVerifier;
import com.qualavan.patientverify.VerifyResult;
import com.qualavan.recordsubmit.RecordPayload;
import com.qualavan.recordsubmit.RecordResult;
import com.qualavan.recordsubmit.RecordSubmitter;
import com.qualavan.registerpatient.RegisterPatientService;
import com.qualavan.registerpatient.RegisterPatientSuccess;
import com.qualavan.remote.userregister.RegisterResultData;
import com.qualavan.remote.userregister.UserRegisterTask;
import com.qualavan.treatment.request.PatientResult;
import com.qualavan.treatment.request.TreatmentStatusRequester;
import com.qualavan.userregister.RegisterPayload;
import com.qualavan.userregister.RegisterResult;
import com.qualavan.userregister.UserRegistrar;

import org.junit.Test;

/** Log-in side request classes against stubs/backend: Accounts routes, the vault and payment credentials. */
public class AccountServicesTest extends ServiceCase {
    private static final String EMAIL = "new@example.com";

    @Test
    public void signUpNeedsTheMailedCodeBeforeLogIn() throws Exception {
        expect(RegisterPatientSuccess.class, post(() -> new RegisterPatientService()
                .registerPatient(client, "", "Ann", "Lee", EMAIL, "secret1", "secret1")));
        assertEquals("Please verify your email address first.",
                failure(RecordResult.class, post(() -> new RecordSubmitter().submitRecord(client, EMAIL, "secret1"))));
        String code = Accounts.verificationCode(backend, EMAIL);
        expect(PatientUpdateResult.class, post(() -> new PatientUpdater().updatePatient(client, code, "5551112222", EMAIL)));
        expect(RecordPayload.class, post(() -> new RecordSubmitter().submitRecord(client, EMAIL, "secret1")));
    }

    @Test
    public void resendingTheCodeRefusesAWrongPassword() throws Exception {
        assertEquals("Invalid email or password.", failure(LoginResult.class,
                post(() -> new LoginService().login(client, "patient@example.com", "wrong"))));
    }

    @Test
    public void anHttpErrorBringsTheServersMessage() throws Exception {
        assertEquals("email is required", failure(FormResult.class, post(() -> new FormSubmitter().submitForm(client, ""))));
    }

    @Test
    public void noServerGivesTheFailureEvent() throws Exception {
        backend.stop();
        assertNull(failure(FormResult.class, post(() -> new FormSubmitter().submitForm(client, EMAIL))));
    }

    @Test
    public void aRegisteredEmailIsReportedForItsRow() throws Exception {
        Object event = post(() -> new TreatmentStatusRequester().requestStatus(client, "nurse@example.com", 4));
        assertEquals(4, (int) field(expect(PatientResult.class, event), "position"));
    }

    @Test
    public void aFreePhoneComesBackAsTheFailureWithItsMessage() throws Exception {
        assertEquals("This phone number is available.",
                failure(VerifyResult.class, post(() -> new PatientVerifier().verify(client, "5559998888", 1))));
    }

    @Test
    public void theVaultMapsANameConflictToUserAlreadyExists() throws Exception {
        expect(RegisterPayload.class, post(() -> new UserRegistrar().register(client, EMAIL, "secret1", "vault-key")));
        assertEquals("User already exists", failure(RegisterResult.class,
                post(() -> new UserRegistrar().register(client, EMAIL, "secret2", "vault-key"))));
    }

    @Test
    public void paymentCredentialsComeForTheUserInTheHeader() throws Exception {
        PatientInfo user = new Gson().fromJson(login("patient@example.com", "patient123"), PatientInfo.class);
        Object event = post(() -> new UserRegisterTask().registerUser(client, user));
        ConfigResponse credentials = field(expect(RegisterResultData.class, event), "data");
        assertEquals("stand-in-login-id", credentials.getLoginId());
    }
}
