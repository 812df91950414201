/*
 * Holds a JSON status and message next to a numeric code and detail text, both taken from the
 * constructor.
 */
package com.qualavan.NurseModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CodedResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The initializer of 0 is always overwritten, because the only constructor assigns code.
     */
    int code = 0;
    String detail;

    public CodedResponse(String detail, int code) {
        this.detail = detail;
        this.code = code;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
