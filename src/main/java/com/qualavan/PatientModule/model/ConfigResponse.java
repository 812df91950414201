/*
 * Holds a reply's status and message plus a login id and a client key, each mapped from JSON under
 * its serialized name. The class has no constructor or setters, so every field is null unless
 * deserialization fills it.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment credentials; PrefsHelper keeps the last one as the payment info.
 */
public class ConfigResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Together with the client key below, these two values are what PrefsHelper stores.
     */
    @SerializedName("login_id")
    @Expose
    private String loginId;
    @SerializedName("client_key")
    @Expose
    private String clientKey;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getClientKey() {
        return clientKey;
    }
}
