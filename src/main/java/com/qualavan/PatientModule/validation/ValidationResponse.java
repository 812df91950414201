package com.qualavan.PatientModule.validation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidationResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    String source,code,detail;
    public  ValidationResponse(String source,String code,String detail){
        this.source = source;
        this.code = code;
        this.detail = detail;
    }

    public Boolean getStatus() {
        return status;
    }


}
