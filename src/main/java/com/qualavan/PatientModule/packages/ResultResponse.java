/*
 * Holds an add-on change and the status and message of the reply. The constructor's values go
 * under other key names when Gson writes them: cartId as source, addonId as code and isAdded as
 * detail. For example, new ResultResponse("c1","a2","1") gives
 * {"source":"c1","code":"a2","detail":"1"}.
 */
package com.qualavan.PatientModule.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultResponse {


    @SerializedName("source")
    String cartId;
    @SerializedName("code")
    String addonId;
    @SerializedName("detail")
    String isAdded;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;


    public ResultResponse(String cartId, String addonId, String isAdded) {
        this.cartId = cartId;
        this.addonId = addonId;
        this.isAdded = isAdded;

    }



    public Boolean getStatus() {
        return status;
    }




    public String getMessage() {
        return message;
    }
}
