/*
 * Success event from addToCart, built only when the reply is 2xx and getStatus returned true; data
 * is the response body.
 */
package com.qualavan.nurse.credential;

import com.qualavan.NurseModule.model.OrderConfirmationResponse;

public class ResultData {
    boolean success;
    OrderConfirmationResponse data;
    /**
     * Receives the packageId argument of addToCart, not its userId argument.
     */
    String label;
    public ResultData(boolean success, OrderConfirmationResponse data, String label){
        this.success = success;
        this.data = data;
        this.label = label;
    }

    public OrderConfirmationResponse getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }
}
