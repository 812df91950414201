package com.qualavan.NurseModule.api.status;

import com.qualavan.model.Order;

/**
 * One row of a dashboard list. It has no setters: the constructor sets every field.
 */
public class CartItemSummary {

    private Order promo;
    private String section;
    private String name;
    private int quantity;
    private boolean orderRow;

    /**
     * A section header (orderRow false, name its title) or an order row of the named section.
     */
    public CartItemSummary(String name, String section, int quantity, Order promo, boolean orderRow) {
        this.name = name;
        this.section = section;
        this.quantity = quantity;
        this.promo = promo;
        this.orderRow = orderRow;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSection() {
        return section;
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

    public boolean isOrderRow() {
        return orderRow;
    }

}
