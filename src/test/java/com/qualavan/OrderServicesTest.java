package com.qualavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualavan.PatientModule.Cart.CartPackage;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.PatientModule.model.SessionHolder;
import com.qualavan.PatientModule.model.order.OrderItem;
import com.qualavan.PatientModule.model.order.OrderListRequest;
import com.qualavan.PatientModule.model.order.OrderRequest;
import com.qualavan.PatientModule.tracking.TrackingResponse;
import com.qualavan.api.patient.history.PatientHistoryCaller;
import com.qualavan.api.patient.history.PatientHistoryResult;
import com.qualavan.api.patient.history.StatusMessage;
import com.qualavan.api.patient.record.PatientRecordRequester;
import com.qualavan.api.patient.record.RecordSuccess;
import com.qualavan.api.patient.register.PatientRegisterCaller;
import com.qualavan.api.patient.register.PatientRegisterResult;
import com.qualavan.api.patient.report.ReportSubmitter;
import com.qualavan.api.patient.report.ReportSuccess;
import com.qualavan.api.patient.roster.PatientRosterRequester;
import com.qualavan.api.patient.roster.RosterSuccess;
import com.qualavan.fetchrecord.FetchRecordService;
import com.qualavan.fetchrecord.FetchRecordSuccess;
import com.qualavan.updateprofile.UpdateProfileService;

import java.util.Collections;

import org.junit.Test;

/** Patients of the order, payment and the last order against stubs/backend (PatientOrders, Accounts). */
public class OrderServicesTest extends ServiceCase {
    private final Gson gson = new Gson();

    @Test
    public void aPaidOrderIsTheLastOrderAndBlocksANewOne() throws Exception {
        JsonObject user = login("patient@example.com", "patient123");
        post(() -> new UpdateProfileService().updateProfile(client, "3", "1"));

        OrderListRequest patients = new OrderListRequest();
        patients.setOrderId(1);
        patients.setUserId("3");
        patients.setOrders(Collections.singletonList(gson.fromJson("{order_info:{id:'1'},patient_id:'',"
                + "patient_details:{name:'Sam Lee',email:'sam@example.com',dob:'1990-01-01'}}", OrderItem.class)));
        expect(FetchRecordSuccess.class, post(() -> new FetchRecordService().fetchRecord(client, patients)));
        expect(RecordSuccess.class, post(() -> new PatientRecordRequester().fetchRecord(client, "3")));
        String self = user.get("patient_id").getAsString();
        expect(PatientRegisterResult.class, post(() -> new PatientRegisterCaller().register(client, "1", self, "1")));

        OrderRequest order = new OrderRequest();
        order.setCartPackages(Collections.singletonList(gson.fromJson("{cart_id:'1',order_id:'1'}", CartPackage.class)));
        order.setTotal("99.0");
        order.setPaymentToken("payment-token");
        PatientInfo info = gson.fromJson(user, PatientInfo.class);
        expect(ReportSuccess.class, post(() -> new ReportSubmitter().submit(client, order, info)));

        Object last = post(() -> new PatientHistoryCaller().fetch(client, "3"));
        assertFalse(ServiceCase.<TrackingResponse>field(expect(PatientHistoryResult.class, last), "data").isTrackable());
        String token = user.get("token").getAsString();
        SessionHolder eligibility = field(expect(RosterSuccess.class,
                post(() -> new PatientRosterRequester().fetchRoster(client, token))), "roster");
        assertEquals("You already have an order in progress.", eligibility.getMessage());
    }

    @Test
    public void noOrderYetIsRefusedWithTheServersMessage() throws Exception {
        assertEquals("You have no orders yet.",
                failure(StatusMessage.class, post(() -> new PatientHistoryCaller().fetch(client, "3"))));
    }
}
