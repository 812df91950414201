package com.qualavan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    private String name;

    public StatusResponse(String name) {
        this.name = name;
    }

    /**
     * Primitive field, so it reads false whenever it was never set.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
