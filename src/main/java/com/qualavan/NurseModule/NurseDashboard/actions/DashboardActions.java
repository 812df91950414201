package com.qualavan.NurseModule.NurseDashboard.actions;

import com.qualavan.api.ApiClient;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.request.checkin.CheckinSender;
import com.qualavan.nurse.status.NurseStatusUpdater;
import com.qualavan.api.nurse.acceptorder.NurseUpdater;

/**
 * Small action dispatcher used by the dashboard.
 */
public class DashboardActions {

    public DashboardActions() {
    }

    /**
     * A new CheckinSender is built on every call, so no sender state carries over between calls.
     */
    public void runFirstAction(ApiClient client, String orderId) {
        CheckinSender sender = new CheckinSender();
        sender.checkin(client, orderId);
    }

    public void runSecondaryAction(ApiClient client, String orderId) {
        IdFetcher fetcher = new IdFetcher();
        fetcher.fetchById(client, orderId);
    }

    public void runIndexedAction(ApiClient client, String orderId, int status) {
        NurseStatusUpdater updater = new NurseStatusUpdater();
        updater.updateStatus(client, orderId, status);
    }

    public void runLabeledAction(ApiClient client, String orderId, String userId) {
        NurseUpdater updater = new NurseUpdater();
        // Argument order differs from this method's: updateNurse takes userId before orderId.
        updater.acceptOrder(client, userId, orderId);
    }
}
