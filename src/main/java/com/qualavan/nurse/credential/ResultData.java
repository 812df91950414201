package com.qualavan.nurse.credential;

import com.qualavan.NurseModule.model.OrderConfirmationResponse;

public class ResultData {
    boolean success;
    OrderConfirmationResponse data;
    /**
     * Receives the trackingId argument of updateCredential, not its label argument.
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
