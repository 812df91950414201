/*
 * Holds a validation reply with a status and one Order under data. The constructor's source, code
 * and detail have no @SerializedName, so Gson would use those Java names as keys.
 */
package com.qualavan.PatientModule.validation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.model.Order;

import java.io.Serializable;

public class ValidationResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private Order data;
    String source,code,detail;
    public  ValidationResponse(String source,String code,String detail){
        this.source = source;
        this.code = code;
        this.detail = detail;
    }

    public Boolean getStatus() {
        return status;
    }

    public Order getData() {
        return data;
    }


}
