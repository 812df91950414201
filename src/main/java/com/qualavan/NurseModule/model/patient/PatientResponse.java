/*
 * Wraps one PatientRecord under the JSON "data" key with a status and message. None of the three
 * has a setter or initializer, so each is null unless Gson fills it.
 */
package com.qualavan.NurseModule.model.patient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PatientResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private PatientRecord data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public PatientRecord getData() {
        return data;
    }
}
