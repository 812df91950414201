package com.qualavan.NurseModule.api.status;

import com.qualavan.model.Order;

/**
 * This class has no constructor arguments and no setters. Its fields keep their defaults (null, 0,
 * false) unless something fills them by reflection.
 */
public class CartItemSummary {

    private Order promo;
    private String price;
    private String name;
    private int quantity;
    private boolean applied;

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
