package com.qualavan.PatientModule.response;

import com.qualavan.model.Order;
import com.qualavan.model.Patient;

public class SelectedItem {

    private String name,label;
    private int quantity;
    private Order  detail;
    private Patient patient;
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

    public Patient getPatient() {
        return patient;
    }

    public boolean isSelected() {
        return selected;
    }
}
