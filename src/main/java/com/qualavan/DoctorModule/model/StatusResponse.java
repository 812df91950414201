/*
 * Reply holding a status flag and a message, which Gson fills from the JSON keys "status" and
 * "message". tag and code are set only by the constructor and have no getters here.
 */
package com.qualavan.DoctorModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusResponse implements Serializable {
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    String tag;
    int code;

    public StatusResponse(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
