/*
 * Starts the checkout screen's server calls: each method makes a fresh requester or service object
 * and hands its arguments to one method on it. Every method returns void, so results reach the
 * caller by some other route, and no state is kept between calls.
 */
package com.qualavan.PatientModule.Cart.subfeature_cart_checkout.service;

import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.detail.PatientDetailCaller;
import com.qualavan.api.patient.cartitem.PatientLookupRequester;
import com.qualavan.api.patient.profile.PatientProfileRequester;
import com.qualavan.resetpassword.ResetPasswordService;
import com.qualavan.api.patient.roster.PatientRosterRequester;
import com.qualavan.toggleflag.ToggleFlagService;

/**
 * Starts the requests used by the checkout screen.
 */
public class CheckoutActions {

    /**
     * Forwards the session and token unchanged to the roster requester's checkEligibility.
     */
    public void checkEligibility(ApiClient session, String token) {
        PatientRosterRequester patientRosterRequester = new PatientRosterRequester();
        patientRosterRequester.checkEligibility(session, token);
    }

    /**
     * The promo code is passed on exactly as given; no empty or length check happens here.
     */
    public void applyPromoCode(ApiClient session, String token, String promoCode) {
        ResetPasswordService resetPasswordService = new ResetPasswordService();
        resetPasswordService.validateCoupon(session, token, promoCode);
    }

    /**
     * isChecked goes through as-is, so this layer gives true and false no meaning of its own.
     */
    public void updateAddon(ApiClient session, String cartId, String addonId, boolean isChecked) {
        ToggleFlagService toggleFlagService = new ToggleFlagService();
        toggleFlagService.toggleFlag(session, cartId, addonId, isChecked);
    }

    public void loadCart(ApiClient apiClient, String token) {
        PatientDetailCaller patientDetailCaller = new PatientDetailCaller();
        patientDetailCaller.fetchCartPackages(apiClient, token);
    }

    public void loadCartItem(ApiClient apiClient, String cartId) {
        PatientLookupRequester patientLookupRequester = new PatientLookupRequester();
        patientLookupRequester.fetchCartItem(apiClient, cartId);
    }

    /**
     * The item is identified by cartId alone, without the login token.
     */
    public void removePackage(ApiClient apiClient, String cartId) {
        PatientProfileRequester patientProfileRequester = new PatientProfileRequester();
        patientProfileRequester.removePackageFromCart(apiClient, cartId);
    }
}
