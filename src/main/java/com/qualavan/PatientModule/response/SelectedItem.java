package com.qualavan.PatientModule.response;

import com.qualavan.model.Order;
import com.qualavan.model.Patient;

public class SelectedItem {

    private String name,label;
    private int quantity;
    private Order  detail;
    private Patient patient;
    private boolean selected;

    /**
     * A section header (selected false, name its title) or a row of the section labelled label.
     */
    public SelectedItem(String name, String label, int quantity, Order detail, boolean selected) {
        this.name = name;
        this.label = label;
        this.quantity = quantity;
        this.detail = detail;
        this.selected = selected;
    }

    /**
     * A history row: one patient of an order, which the history search matches by name and date.
     */
    public SelectedItem(Order detail, Patient patient, int quantity) {
        this.detail = detail;
        this.patient = patient;
        this.quantity = quantity;
    }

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
