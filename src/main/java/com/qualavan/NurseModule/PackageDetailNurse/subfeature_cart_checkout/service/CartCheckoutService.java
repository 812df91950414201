/*
 * Entry points for the checkout screen's cart calls. Each method builds a new helper, forwards its
 * arguments unchanged and returns nothing. CartCheckoutFragment subscribes to result types from
 * the same packages as these helpers, and it receives its outcomes through those handlers.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_cart_checkout.service;

import com.qualavan.api.ApiClient;
import com.qualavan.resetpassword.ResetPasswordService;
import com.qualavan.nurse.contact.NurseContactUpdater;
import com.qualavan.request.login.LoginSender;
import com.qualavan.request.lookup.LookupSender;
import com.qualavan.nurse.note.NurseNoteSubmitter;

public class CartCheckoutService {

    /**
     * Looks up a single cart entry by its cart id.
     */
    public void fetchCartPackage(ApiClient session, String cartId) {
        LookupSender sender = new LookupSender();
        sender.fetchCartItem(session, cartId);
    }

    public void fetchCart(ApiClient session, String userId, String orderId) {
        // orderId is passed as the third argument to LoginSender.fetchCartPackages.
        LoginSender sender = new LoginSender();
        sender.fetchCartPackages(session, userId, orderId);
    }

    /**
     * The argument order is kept as cartId, orderId, userId when handed to the helper.
     */
    public void removePackage(ApiClient session, String cartId, String orderId, String userId) {
        NurseContactUpdater updater = new NurseContactUpdater();
        updater.deleteCartItem(session, cartId, orderId, userId);
    }

    /**
     * addonIds is forwarded as one string, without being split or checked.
     */
    public void updateAddons(ApiClient session, String cartId, String addonIds, String orderId, String userId) {
        NurseNoteSubmitter submitter = new NurseNoteSubmitter();
        submitter.updateCartAddons(session, cartId, addonIds, orderId, userId);
    }

    /**
     * CartCheckoutFragment passes the promo field text in as promoCode once it reaches 5 characters.
     */
    public void applyPromoCode(ApiClient session, String userId, String promoCode) {
        ResetPasswordService service = new ResetPasswordService();
        service.validateCoupon(session, userId, promoCode);
    }
}
