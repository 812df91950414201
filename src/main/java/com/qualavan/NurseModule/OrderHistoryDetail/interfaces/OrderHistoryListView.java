package com.qualavan.NurseModule.OrderHistoryDetail.interfaces;

import com.qualavan.PatientModule.response.SelectedItem;

import java.util.ArrayList;

/**
 * @class OrderHistoryListView
 * This Interface defines the view callbacks used by the order history screen
 */

public interface OrderHistoryListView {

    /**
     * Receives the complete, unfiltered order list to display.
     */
    void showOrders(ArrayList<SelectedItem> listOrders);

    /**
     * Receives search results. The list can be empty when nothing matches.
     */
    void showFilteredOrders(ArrayList<SelectedItem> listFilteredOrders);

}
