package com.qualavan.PatientModule.response;

import com.qualavan.model.Order;

public class SelectedItem {

    private String name,label;
    private int quantity;
    private Order  detail;
    private boolean selected;

    public int getQuantity() {
        return quantity;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public Order getDetail() {
        return detail;
    }

    public boolean isSelected() {
        return selected;
    }
}
