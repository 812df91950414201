/*
 * Carries an id, set only by the constructor, and reads back the reply's status, message and
 * availability, which only deserialization fills. Each getter returns null when its key is missing
 * from the reply, so a missing availability is neither "1" nor "2".
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtpResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("id")
    private String id;
    @SerializedName("availability")
    @Expose
    private String availability;

    public OtpResponse(String id) {
        this.id = id;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * "1" available, "2" not available.
     */
    public String getAvailability() {
        return availability;
    }
}
