/*
 * Wraps a reply that lists cart packages. Gson fills status, message and the CartPackage list from
 * JSON, while the constructor sets only source, which has no annotations.
 */
package com.qualavan.PatientModule.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("packages")
    @Expose
    private List<CartPackage> packages = null;
    String source;

    public PackagesResponse(String source) {
        this.source = source;

    }


    /**
     * Returns null, not false, when the reply has no status key.
     */
    public Boolean getStatus() {
        return status;
    }



    public String getMessage() {
        return message;
    }

    public List<CartPackage> getPackages() {
        return packages;
    }


}
