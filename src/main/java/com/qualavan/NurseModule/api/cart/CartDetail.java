/*
 * Gson model of one cart entry read from a JSON reply: the package name, cart id, ingredients text
 * and list of add-ons, each filled from the key named in its annotation and read only through
 * getters.
 */
package com.qualavan.NurseModule.api.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualavan.PatientModule.packages.Addon;

import java.util.List;

public class CartDetail {

    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("cart_id")
    @Expose
    private String cartId;
    @SerializedName("ingredients")
    @Expose
    private String ingredients;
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
