/*
 * Carries a user id and a coupon code, set only by the constructor, and reads back the reply's
 * status, message and discount.
 */
package com.qualavan.PatientModule.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitResponse {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("coupon_code")
    private String couponCode;
    /**
     * The discount stays a String exactly as the reply gives it and is null when "discount" is
     * absent; callers parse it themselves.
     */
    @SerializedName("discount")
    private String discount;

    public SubmitResponse(String userId, String couponCode) {
        this.userId = userId;
        this.couponCode = couponCode;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDiscount() {
        return discount;
    }
}
