/*
 * Describes one package with its price, color, image, info text and ingredients, as Gson reads it
 * from JSON. Two fields can also be set afterwards: cartId through setCartId, and addons through
 * setAddons, which has no JSON mapping at all. Being Serializable, the package and its Ingredient
 * and Addon lists can pass through Java serialization.
 */
package com.qualavan.PatientModule.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PackageDetail implements Serializable {

    @SerializedName("package_id")
    @Expose
    private String packageId;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    /**
     * This is an Integer here, while Addon keeps is_added as a string. It is null when the key is
     * missing.
     */
    @SerializedName("is_added")
    @Expose
    private Integer isAdded;

    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("color_code")
    @Expose
    private String colorCode;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("cart_id")
    @Expose
    private String cartId;

    @SerializedName("info")
    @Expose
    private String info;

    /**
     * Gson reads this from the singular key ingredient.
     */
    @SerializedName("ingredient")
    @Expose
    private List<Ingredient> ingredients = null;

    List<Addon> addons;

    public Integer getIsAdded() {
        return isAdded;
    }

    public void setAddons(List<Addon> addons) {
        this.addons = addons;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }
}
