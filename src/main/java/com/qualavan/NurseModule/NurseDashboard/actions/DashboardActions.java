/*
 * Forwards each dashboard action to a helper object created fresh for the call, passing the
 * ApiClient and the ids or status through. It holds no state, so its methods can be called in any
 * order and on any instance.
 */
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
     * The return value of fetchDashboard, if any, is discarded, so the caller gets no result from
     * this method.
     */
    public void loadDashboard(ApiClient client, String nurseId) {
        new CheckinSender().fetchDashboard(client, nurseId);
    }

    public void fetchNurseStatus(ApiClient client, String nurseId) {
        new IdFetcher().fetchStatus(client, nurseId);
    }

    public void updateNurseStatus(ApiClient client, String nurseId, int status) {
        new NurseStatusUpdater().updateStatus(client, nurseId, status);
    }

    public void acceptOrder(ApiClient client, String orderId, String userId) {
        // Argument order differs from this method's: NurseUpdater.acceptOrder takes userId before orderId.
        new NurseUpdater().acceptOrder(client, userId, orderId);
    }
}
