/*
 * Holds one cart entry as Gson reads it from JSON: each private field is filled from the key named
 * in its @SerializedName, and the getters only return those values, with no setters or checks.
 */
package com.qualavan.PatientModule.Cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.packages.Addon;

import java.util.List;

public class CartItem {

    @SerializedName("package_name")
    @Expose
    private String packageName;

    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("ingredients")
    @Expose
    private String ingredients;

    /**
     * Gson keeps the implicit no-argument constructor's null here when the JSON has no all_addons
     * key.
     */
    @SerializedName("all_addons")
    @Expose
    private List<Addon> allAddons = null;

    public String getPackageName() {
        return packageName;
    }

    public String getCartId() {
        return cartId;
    }

    public String getIngredients() {
        return ingredients;
    }

    public List<Addon> getAllAddons() {
        return allAddons;
    }
}
