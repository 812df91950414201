package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.service;

import com.qualavan.api.ApiClient;
import com.qualavan.resetpassword.ResetPasswordService;
import com.qualavan.nurse.contact.NurseContactUpdater;
import com.qualavan.request.login.LoginSender;
import com.qualavan.request.lookup.LookupSender;
import com.qualavan.nurse.note.NurseNoteSubmitter;

/**
 * Keeps no state. Each call creates a fresh helper, forwards the arguments in the order received
 * and returns nothing.
 */
public class CartCheckoutService {

    public void fetchCart(ApiClient session, String userId) {
        LookupSender sender = new LookupSender();
        sender.lookup(session, userId);
    }

    public void applyPromoCode(ApiClient session, String userId, String promoCode) {
        // promoCode is passed as the third argument to LoginSender.fetchCartPackages.
        LoginSender sender = new LoginSender();
        sender.fetchCartPackages(session, userId, promoCode);
    }

    public void placeOrder(ApiClient session, String userId, String orderId, String token) {
        NurseContactUpdater updater = new NurseContactUpdater();
        updater.deleteCartItem(session, userId, orderId, token);
    }

    public void submitPayment(ApiClient session, String userId, String orderId, String paymentMethod, String token) {
        NurseNoteSubmitter submitter = new NurseNoteSubmitter();
        submitter.updateCartAddons(session, userId, orderId, paymentMethod, token);
    }

    /**
     * CartCheckoutFragment passes the promo field text in as orderId once it reaches 5 characters.
     */
    public void applyNurseCode(ApiClient session, String userId, String orderId) {
        ResetPasswordService service = new ResetPasswordService();
        service.validateCoupon(session, userId, orderId);
    }
}
