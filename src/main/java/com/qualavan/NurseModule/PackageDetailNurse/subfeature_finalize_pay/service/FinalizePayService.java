/*
 * Submits a payment by passing the session and the filled SearchResponse to a new SubmitSender on
 * each call; nothing is returned here.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_finalize_pay.service;

import com.qualavan.NurseModule.model.SearchResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.request.submit.SubmitSender;

public class FinalizePayService {

    public void submitPayment(ApiClient userSession, SearchResponse orderModel){
        SubmitSender sender = new SubmitSender();
        sender.submit(userSession, orderModel);
    }
}
