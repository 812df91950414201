/*
 * Describes one package in a cart as Gson reads it from JSON, with its add-ons nested as Addon
 * objects. Implementing Serializable lets it pass through Java serialization, and the nested Addon
 * type implements it too. Values come only from deserialization, since the class offers getters
 * alone.
 */
package com.qualavan.PatientModule.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.packages.Addon;

import java.io.Serializable;
import java.util.List;

public class CartPackage implements Serializable {
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_price")
    @Expose
    private String packagePrice;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Unlike package_price, which stays a string, total_price is parsed as a number, so a
     * fractional or non-numeric JSON value makes Gson fail the whole read.
     */
    @SerializedName("total_price")
    @Expose
    private Integer totalPrice;

    @SerializedName("addons")
    @Expose
    private List<Addon> addons = null;

    public String getCartId() {
        return cartId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the same value as getPackageName, since both read packageName.
     */
    public String getName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public String getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Addon> getAddons() {
        return addons;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }
}
