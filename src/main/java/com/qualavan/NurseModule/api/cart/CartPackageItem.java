/*
 * Gson model of one package in the cart, with its id, name, price, color, image link and add-ons,
 * each filled from the JSON key in its annotation and read through getters only.
 */
package com.qualavan.NurseModule.api.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.packages.Addon;

import java.io.Serializable;
import java.util.List;

public class CartPackageItem implements Serializable {

    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    /**
     * Kept as the JSON text; nothing here parses it into a number.
     */
    @SerializedName("package_price")
    @Expose
    private String packagePrice;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("addons")
    @Expose
    private List<Addon> addons = null;

    public String getCartId() {
        return cartId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the same packageName field as getPackageName, so the two accessors always agree.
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
}
