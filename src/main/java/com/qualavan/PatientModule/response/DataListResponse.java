/*
 * Holds a reply with a status, a message and a list of Order under data. The constructor sets only
 * userId, which maps to the JSON key source. data stays null when the reply has no data key.
 */
package com.qualavan.PatientModule.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.model.Order;

import java.util.List;

public class DataListResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;


    @SerializedName("data")
    @Expose
    private List<Order> data = null;
    @SerializedName("source")
    String userId;

    public DataListResponse(String userId) {
        this.userId = userId;

    }

    public Boolean getStatus() {
        return status;
    }




    public String getMessage() {
        return message;
    }

    public List<Order> getData() {
        return data;
    }


}
