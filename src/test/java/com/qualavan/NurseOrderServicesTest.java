package com.qualavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import backend.Backend;
import backend.NurseOrders;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualavan.NurseModule.api.status.BasicResponse;
import com.qualavan.NurseModule.model.BookingResponse;
import com.qualavan.NurseModule.model.patient.MedicalHistory;
import com.qualavan.NurseModule.model.patient.PatientRecord;
import com.qualavan.NurseModule.model.patient.Vitals;
import com.qualavan.PatientModule.model.OtpResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.login.LoginResult;
import com.qualavan.api.nurse.login.NurseLoginCaller;
import com.qualavan.api.nurse.upload.NurseUploadCaller;
import com.qualavan.api.nurse.upload.UploadResult;
import com.qualavan.detailsubmit.DetailPayload;
import com.qualavan.detailsubmit.DetailSubmitter;
import com.qualavan.e.doctor.update.DoctorUpdateStatus;
import com.qualavan.e.doctor.update.DoctorUpdater;
import com.qualavan.e.nurse.fetch.NurseFetchResult;
import com.qualavan.e.nurse.fetch.NurseFetcher;
import com.qualavan.e.nurse.profile.NurseProfileResult;
import com.qualavan.e.nurse.profile.NurseProfileStatus;
import com.qualavan.e.nurse.profile.NurseProfileUpdater;
import com.qualavan.e.nurse.search.NurseSearchResult;
import com.qualavan.e.nurse.search.NurseSearchStatus;
import com.qualavan.e.nurse.search.NurseSearcher;
import com.qualavan.e.nurse.update.NurseUpdateResult;
import com.qualavan.e.nurse.update.NurseUpdater;
import com.qualavan.idfetch.FetchPayload;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.nurse.status.NurseStatusUpdater;
import com.qualavan.nurse.status.ResultData;
import com.qualavan.patient.assign.PatientAssignLoader;
import com.qualavan.patient.assign.ResultPatient;
import com.qualavan.remote.patientcreate.CreateResultMessage;
import com.qualavan.remote.patientcreate.PatientCreateTask;
import com.qualavan.remote.patientverify.PatientVerifyTask;
import com.qualavan.remote.patientverify.VerifyResultMessage;
import com.qualavan.request.checkin.CheckinSender;
import com.qualavan.request.checkin.FailureResult;
import com.qualavan.request.checkin.SuccessResult;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

/** The nurse's and doctor's order requests against stubs/backend (NurseOrders): seed nurse "2", doctor "1". */
public class NurseOrderServicesTest extends ServiceCase {

    /** An order as a patient's payment stores it, with patient "7". */
    private String order(String status, String nurseId, String doctorId) {
        return NurseOrders.insertOrder(backend, new JsonParser().parse("{order_number:'QV00042',order_type:1,"
                + "order_placed_datetime:'2024-05-01 10:00:00',patients:[{patient_id:'7',patient_name:'Sam Lee',"
                + "treatment_status:'0'}],user_id:'3',status:'" + status + "',nurse_id:'" + nurseId
                + "',doctor_id:'" + doctorId + "',items:[],amount:'99.00'}").getAsJsonObject());
    }

    @Test
    public void theDashboardShowsAStoredNewOrder() throws Exception {
        order("0", "", "");
        SuccessResult result = expect(SuccessResult.class, post(() -> new CheckinSender().checkin(client, "2")));
        BasicResponse reply = field(result, "data");
        assertEquals("1 new, 0 in progress, 0 cancelled", reply.getMessage());
    }

    @Test
    public void availabilityIsStoredAndReadBack() throws Exception {
        expect(ResultData.class, post(() -> new NurseStatusUpdater().updateStatus(client, "2", 1)));
        FetchPayload payload = expect(FetchPayload.class, post(() -> new IdFetcher().fetchById(client, "2")));
        OtpResponse reply = field(payload, "payload");
        assertEquals("Available", reply.getMessage());
        Object refused = post(() -> new DoctorUpdater().updateDoctor(client, "1", 5));
        assertEquals("code must be 1 (available) or 2 (not available)", failure(DoctorUpdateStatus.class, refused));
    }

    @Test
    public void treatmentStatusWaitsForTheDoctorThenIsSaved() throws Exception {
        String id = order("0", "", "");
        expect(NurseUpdateResult.class, post(() -> new NurseUpdater().updateNurse(client, "2", id)));
        Object early = post(() -> new NurseLoginCaller().login(client, id, "2", "7", 3));
        assertEquals("Please wait for doctor to approve.",
                failure(com.qualavan.api.nurse.login.StatusMessage.class, early));
        expect(NurseUpdateResult.class, post(() -> new NurseUpdater().updateNurse(client, "1", id)));
        Object done = expect(LoginResult.class, post(() -> new NurseLoginCaller().login(client, id, "2", "7", 3)));
        BookingResponse.Result reply = field(done, "data");
        assertEquals("Treatment completed", reply.getMessage());
    }

    @Test
    public void historyListsTheUsersOrders() throws Exception {
        String id = order("2", "2", "1");
        Object payload = expect(DetailPayload.class, post(() -> new DetailSubmitter().submitDetails(client, "2")));
        List<com.qualavan.model.Order> data = field(field(payload, "payload"), "data");
        assertEquals(id, data.get(0).getOrderId());
        Object unknown = post(() -> new PatientVerifyTask().verifyPatient(client, "99"));
        assertEquals("User not found", failure(VerifyResultMessage.class, unknown));
    }

    @Test
    public void patientDetailsOfAnUnknownOrderAreAnHttpError() throws Exception {
        Object event = post(() -> new PatientCreateTask().createPatient(client, "99", "2", "7"));
        assertEquals("Order not found", failure(CreateResultMessage.class, event));
    }

    @Test
    public void addonsAreListedAndAssignedToAPatient() throws Exception {
        expect(NurseFetchResult.class, post(() -> new NurseFetcher().fetchNurses(client)));
        String id = order("1", "2", "1");
        Object none = post(() -> new NurseProfileUpdater().updateNurseProfile(client, "", id, "7", "2", "5"));
        assertEquals("Please select any addons.", failure(NurseProfileStatus.class, none));
        expect(NurseProfileResult.class,
                post(() -> new NurseProfileUpdater().updateNurseProfile(client, "1,2", id, "7", "2", "5")));
    }

    @Test
    public void aSavedMedicalRecordIsReadBack() throws Exception {
        String id = order("1", "2", "1");
        Object missing = post(() -> new NurseSearcher().searchNurses(client, "7", id));
        assertEquals("No medical record for this patient yet", failure(NurseSearchStatus.class, missing));
        PatientRecord record = new PatientRecord();
        record.setPatientId(7);
        record.setOrderId(id);
        record.setNurseId(2);
        record.setVitals(new Vitals());
        MedicalHistory history = new MedicalHistory();
        history.setMedicalHistory(Collections.singletonList("Asthma"));
        record.setMedicalHistory(history);
        expect(ResultPatient.class, post(() -> new PatientAssignLoader().assignPatient(client, record)));
        expect(NurseSearchResult.class, post(() -> new NurseSearcher().searchNurses(client, "7", id)));
    }

    @Test
    public void theSignedContractIsUploaded() throws Exception {
        String id = order("1", "2", "1");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        MultipartBody.Part part = MultipartBody.Part.createFormData("user_signature", "sign.png",
                RequestBody.create(MediaType.parse("image/*"), png));
        expect(UploadResult.class, post(() -> new NurseUploadCaller().upload(client, "2", id, "7", part)));
        List<backend.Request> requests = backend.requests();
        assertArrayEquals(png, requests.get(requests.size() - 1).files.get("user_signature"));
    }

    @Test
    public void noReachableServerIsAFailure() throws Exception {
        Backend gone = Backend.start();
        gone.useForApp();
        gone.stop();
        ApiClient offline = new ApiClient();
        FailureResult failure = expect(FailureResult.class, post(() -> new CheckinSender().checkin(offline, "2")));
        assertNull(field(failure, "errorMessage"));
    }
}
