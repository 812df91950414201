/*
 * Holds a server reply whose status and message Gson reads from JSON, plus a title and reference
 * set by the constructor that no member here reads back.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ApiResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    String title;
    String reference;

    public ApiResponse(String reference, String title) {
        this.title = title;
        this.reference = reference;
    }

    /**
     * Returns null when the JSON had no "status" key, so unboxing it straight into an if condition
     * throws NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
