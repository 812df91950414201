/*
 * Holds a reply with a status, a message and a single CartItem under data. The source set by the
 * constructor is the only field without a @SerializedName key.
 */
package com.qualavan.PatientModule.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;


    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private CartItem data;

    String source;

    public StatusResponse(String source) {
        this.source = source;
    }

    public Boolean getStatus() {
        return status;
    }



    public String getMessage() {
        return message;
    }

    public CartItem getData() {
        return data;
    }
}
