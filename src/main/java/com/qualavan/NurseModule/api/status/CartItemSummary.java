package com.qualavan.NurseModule.api.status;

import com.qualavan.model.Order;

/**
 * One row of a dashboard list. It has no setters: the constructor sets every field.
 */
public class CartItemSummary {

    private Order promo;
    private String price;
    private String name;
    private int quantity;
    private boolean applied;

    /**
     * A section header (applied false, name its title) or an order row of the section named price.
     */
    public CartItemSummary(String name, String price, int quantity, Order promo, boolean applied) {
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.promo = promo;
        this.applied = applied;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public Order getPromo() {
        return promo;
    }

    public Order getOrder() {
        return promo;
    }

    public boolean isApplied() {
        return applied;
    }

}
