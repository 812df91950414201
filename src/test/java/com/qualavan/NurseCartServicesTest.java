package com.qualavan;

import static org.junit.Assert.assertEquals;

import com.qualavan.NurseModule.api.cart.CartPackageItem;
import com.qualavan.NurseModule.model.SearchResponse;
import com.qualavan.NurseModule.model.order.CartItem;
import com.qualavan.NurseModule.model.order.CartResponse;
import com.qualavan.NurseModule.model.order.UserAccount;
import com.qualavan.api.patient.lookup.PatientLookupCaller;
import com.qualavan.api.patient.lookup.PatientLookupResult;
import com.qualavan.api.patient.lookup.StatusMessage;
import com.qualavan.nurse.contact.NurseContactUpdater;
import com.qualavan.nurse.credential.NurseCredentialUpdater;
import com.qualavan.nurse.detail.NurseDetailLoader;
import com.qualavan.nurse.note.NurseNoteSubmitter;
import com.qualavan.nurse.schedule.NurseScheduleLoader;
import com.qualavan.request.login.LoginSender;
import com.qualavan.request.lookup.LookupSender;
import com.qualavan.request.register.RegisterSender;
import com.qualavan.request.submit.SubmitSender;
import com.qualavan.request.update.UpdateSender;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The nurse's cart requests against stubs/backend (NurseCart): nurse "2" orders for a new order ("-1"). */
public class NurseCartServicesTest extends ServiceCase {

    /** The message of a request.* failure event, which names it errorMessage. */
    private static String error(Class<?> type, Object event) {
        return field(expect(type, event), "errorMessage");
    }

    @Test
    public void thePackageListMarksNothingAddedForAnEmptyCart() throws Exception {
        Object event = post(() -> new RegisterSender().register(client, "2", "-1"));
        Object reply = field(expect(com.qualavan.request.register.SuccessResult.class, event), "data");
        List<com.qualavan.PatientModule.packages.PackageDetail> packages = field(reply, "packages");
        assertEquals(3, packages.size());
        assertEquals(Integer.valueOf(0), packages.get(0).getIsAdded());
    }

    @Test
    public void chosenAddonsComeBackInTheCartUntilTheItemIsRemoved() throws Exception {
        Object added = post(() -> new NurseCredentialUpdater().updateCredential(client, "2", "1", "-1"));
        assertEquals("1", field(expect(com.qualavan.nurse.credential.ResultData.class, added), "label"));
        expect(com.qualavan.request.update.SuccessResult.class,
                post(() -> new UpdateSender().update(client, "2", "1", "-1")));
        Object other = post(() -> new UpdateSender().update(client, "2", "3", "-1"));
        assertEquals("This package is not in your cart", error(com.qualavan.request.update.FailureResult.class, other));
        expect(com.qualavan.nurse.note.ResultData.class,
                post(() -> new NurseNoteSubmitter().addNote(client, "1", "1,2", "-1", "2")));
        expect(com.qualavan.request.lookup.SuccessResult.class, post(() -> new LookupSender().lookup(client, "1")));

        Object cart = field(expect(com.qualavan.request.login.SuccessResult.class,
                post(() -> new LoginSender().login(client, "2", "-1"))), "data");
        List<CartPackageItem> packages = field(cart, "packages");
        assertEquals(2, packages.get(0).getAddons().size());

        expect(com.qualavan.nurse.contact.ResultData.class,
                post(() -> new NurseContactUpdater().updateContact(client, "1", "-1", "2")));
        Object gone = post(() -> new NurseContactUpdater().updateContact(client, "1", "-1", "2"));
        assertEquals("Cart item not found", failure(com.qualavan.nurse.contact.ResultMessage.class, gone));
        Object empty = post(() -> new LoginSender().login(client, "2", "-1"));
        assertEquals("Your cart is empty", error(com.qualavan.request.login.FailureResult.class, empty));
    }

    @Test
    public void aTakenEmailIsRefusedAndAFreeOneEchoesTheRow() throws Exception {
        Object taken = post(() -> new NurseScheduleLoader()
                .submitSchedule(client, "patient@example.com", "-1", "email", 3));
        assertEquals("Email already exists", failure(com.qualavan.nurse.schedule.ResultMessage.class, taken));
        Object free = post(() -> new NurseScheduleLoader().submitSchedule(client, "new@example.com", "-1", "email", 3));
        assertEquals(3, (int) field(expect(com.qualavan.nurse.schedule.ResultData.class, free), "statusCode"));
    }

    @Test
    public void aPaidCartBecomesAnOrderWhoseAddressIsLookedUp() throws Exception {
        post(() -> new NurseCredentialUpdater().updateCredential(client, "2", "1", "-1"));
        UserAccount patient = new UserAccount();
        patient.setFirstName("Sam");
        patient.setEmail("sam@example.com");
        CartItem item = new CartItem();
        item.setNurseCartId(1);
        item.setIsNewPatient(1);
        item.setPatientDetails(patient);
        CartResponse placed = new CartResponse();
        placed.setNurseId(2);
        placed.setOrderId("-1");
        placed.setCartItems(Collections.singletonList(item));
        expect(com.qualavan.nurse.detail.ResultData.class,
                post(() -> new NurseDetailLoader().loadDetail(client, placed)));

        SearchResponse payment = new SearchResponse();
        payment.setQuery("2");
        payment.setCategory("-1");
        payment.setAddress("1 Main St");
        payment.setCity("Springfield");
        payment.setState("IL");
        payment.setCountry("62701");
        Object paid = field(expect(com.qualavan.request.submit.SuccessResult.class,
                post(() -> new SubmitSender().submit(client, payment))), "data");
        String orderId = field(paid, "category");
        assertEquals("Payment received for order QV0000" + orderId, ((SearchResponse) paid).getMessage());

        expect(PatientLookupResult.class, post(() -> new PatientLookupCaller().lookup(client, orderId)));
        Object unknown = post(() -> new PatientLookupCaller().lookup(client, "99"));
        assertEquals("Order not found", failure(StatusMessage.class, unknown));
    }
}
