package com.qualavan.PatientModule.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultResponse {


    String source;
    String code,detail;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;


    public ResultResponse(String source, String code, String detail) {
        this.source = source;
        this.code = code;
        this.detail = detail;

    }



    public Boolean getStatus() {
        return status;
    }




    public String getMessage() {
        return message;
    }
}
