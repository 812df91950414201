package com.qualavan.NurseModule.OrderHistoryDetail.presenter;

import com.qualavan.NurseModule.OrderHistoryDetail.interfaces.OrderHistoryListView;
import com.qualavan.PatientModule.response.SelectedItem;
import com.qualavan.Utils.AppUtils;
import com.qualavan.api.ApiClient;
import com.qualavan.nurse.status.NurseStatusUpdater;
import com.qualavan.remote.patientcreate.PatientCreateTask;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.detailsubmit.DetailSubmitter;
import com.qualavan.model.Order;
import com.qualavan.model.Patient;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * @class OrderHistoryPresenter
 * This Class is used as presenter layer for the order history screen i.e Contains the filtering logic for orderHistory screen related functionalities
 * It communicates with the VIEWS
 */
public class OrderHistoryPresenter {

    /**
     * Received Array list of order
     */

    ArrayList<SelectedItem> orders = new ArrayList<>();


    /**
     * Description : This Function keeps the received orders, one item per patient of each order
     *
     * @param data This parameter is used as the orders of the history reply
     */
    public void setOrders(List<Order> data) {
        orders.clear();
        for (Order order : data) {
            for (Patient patient : order.getPatients()) {
                orders.add(new SelectedItem(order, patient, orders.size()));
            }
        }
    }

    /**
     * Description : This Function will show the received orders
     *
     * @param viewOrderHistory This parameter is used as instance object of OrderHistoryListView Interface where all OrderHistory view related operations are declared
     */

    public void loadOrders(OrderHistoryListView viewOrderHistory) {
        viewOrderHistory.showOrders(orders);
    }


    /**
     * Description : This Function will filter orders by Name and Date
     *
     * @param viewOrderHistory   This parameter is used as instance object of OrderHistoryListView Interface where all OrderHistory view related operations are declared
     * @param patientSearchQuery this parameter is used as query string for searching
     * @param dOB                this parameter is used as date text to filter by
     */
    public void filterOrders(OrderHistoryListView viewOrderHistory, String patientSearchQuery, String dOB) {

        // When both name and date are given, an order must match both. The date text is converted
        // from AppUtils.usDateFormat into AppUtils.dateFormat first, because it is compared with
        // the text of the patient date.
        if (!patientSearchQuery.equalsIgnoreCase("") && !dOB.equalsIgnoreCase("")) {
            try {
                // If parsing fails, the exception is only logged and dOB keeps the typed text,
                // which is then matched as it stands.
                dOB = AppUtils.dateFormat.format(AppUtils.usDateFormat.parse(dOB));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ArrayList<SelectedItem> listFilteredOrders = new ArrayList<>();
            // With no orders held, the view receives no call at all and keeps whatever it showed
            // before.
            if (orders != null && orders.size() != 0) {
                for (int i = 0; i < orders.size(); i++) {
                    // Both checks are substring matches. The date only has to appear somewhere in
                    // the patient date text. The name check ignores case, so the query "ann"
                    // matches "Joanna".
                    if (orders.get(i).getPatient().getDate().contains(dOB) && orders.get(i).getPatient().getName().toLowerCase().contains(patientSearchQuery.toLowerCase())) {
                        listFilteredOrders.add(orders.get(i));
                    }

                }
                viewOrderHistory.showFilteredOrders(listFilteredOrders);
            }
        } else if (patientSearchQuery.equalsIgnoreCase("") && dOB.equalsIgnoreCase("")) {
            loadOrders(viewOrderHistory);
        } else if (!dOB.equalsIgnoreCase("")) {
            filterByDate(viewOrderHistory, dOB);
        } else if (!patientSearchQuery.equalsIgnoreCase("")) {
            filterByPatientName(viewOrderHistory, patientSearchQuery);
        }


    }


    /**
     * Description : This Function will filter orders by Name
     *
     * @param viewOrderHistory   This parameter is used as instance object of OrderHistoryListView Interface where all OrderHistory view related operations are declared
     * @param patientSearchQuery this parameter is used as query string for searching
     */
    public void filterByPatientName(OrderHistoryListView viewOrderHistory, String patientSearchQuery) {
        ArrayList<SelectedItem> listFilteredOrders = new ArrayList<>();
        if (orders != null && orders.size() != 0) {
            for (int i = 0; i < orders.size(); i++) {
                // Case-insensitive substring match. An empty query matches every order.
                if (orders.get(i).getPatient().getName().toLowerCase().contains(patientSearchQuery.toLowerCase())) {
                    listFilteredOrders.add(orders.get(i));
                }

            }
            // Called only when at least one order is held. An empty result still reaches the view
            // so it can show its no-data state.
            viewOrderHistory.showFilteredOrders(listFilteredOrders);
        }

    }

    /**
     * Description : This Function will filter orders by Date
     *
     * @param viewOrderHistory This parameter is used as instance object of OrderHistoryListView Interface where all OrderHistory view related operations are declared
     * @param dOB              this parameter is used as date text to filter by
     */
    public void filterByDate(OrderHistoryListView viewOrderHistory, String dOB) {

        // Same conversion as in filterOrders. On a parse failure, the raw text is used for
        // matching.
        try {
            dOB = AppUtils.dateFormat.format(AppUtils.usDateFormat.parse(dOB));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<SelectedItem> listFilteredOrders = new ArrayList<>();
        if (orders != null && orders.size() != 0) {
            for (int i = 0; i < orders.size(); i++) {
                // Substring match on the patient date text, so any stored value that contains the
                // converted date matches.
                if (orders.get(i).getPatient().getDate().contains(dOB)) {
                    listFilteredOrders.add(orders.get(i));
                }

            }
            viewOrderHistory.showFilteredOrders(listFilteredOrders);
        }

    }


    /**
     * Description : This Function will pass the nurse key to IdFetcher
     *
     * @param appDataStore    This parameter is used as instance object of ApiClient
     * @param nursePrimaryKey this parameter is used as primary key of nurse
     */

    public void fetchNurseStatus(ApiClient appDataStore, String nursePrimaryKey) {
        // A new fetcher is made on every call, so the presenter keeps no request state.
        new IdFetcher().fetchStatus(appDataStore, nursePrimaryKey);
    }


    /**
     * Description : This Function will pass the nurse status to NurseStatusUpdater
     *
     * @param appDataStore    This parameter is used as instance object of ApiClient
     * @param nursePrimaryKey this parameter is used as primary key of nurse
     * @param nurseStatus     this parameter is used as nurse Status of nurse
     */
    public void updateNurseStatus(ApiClient appDataStore, String nursePrimaryKey, int nurseStatus) {
        // The value is passed through unchanged. The history screen sends 1 when the switch is on
        // and 2 when it is off.
        new NurseStatusUpdater().updateStatus(appDataStore, nursePrimaryKey, nurseStatus);
    }

    /**
     * Description : This Function will pass the order, user and patient keys to PatientCreateTask
     *
     * @param appDataStore    This parameter is used as instance object of ApiClient
     * @param orderPrimaryKey this parameter is used as primary key of order
     * @param userPrimaryKey  this parameter is used as key of the logged in user
     * @param patientPrimaryKey  this parameter is used as primary key of patient
     */
    public void loadPatientDetails(ApiClient appDataStore, String orderPrimaryKey, String userPrimaryKey, String patientPrimaryKey) {
        // Arguments are forwarded by position. The detail screen passes the order key, then the
        // user id, then the patient key, so keep this order.
        new PatientCreateTask().fetchPatientDetails(appDataStore, orderPrimaryKey, userPrimaryKey, patientPrimaryKey);
    }


    /**
     * Description : This Function will pass the nurse key to DetailSubmitter
     *
     * @param appDataStore    This parameter is used as instance object of ApiClient
     * @param nursePrimaryKey this parameter is used as primary key of nurse
     */

    public void loadHistory(ApiClient appDataStore, String nursePrimaryKey) {
        // A new submitter is made on every call. The history screen passes the logged-in user id
        // as the key.
        new DetailSubmitter().fetchHistory(appDataStore, nursePrimaryKey);
    }
}
