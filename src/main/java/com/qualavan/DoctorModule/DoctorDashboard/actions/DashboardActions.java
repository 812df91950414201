/*
 * A stateless dashboard facade in which each method builds a new request helper and hands the
 * ApiClient and ids straight to it. Nothing is returned to the caller. No field is kept between
 * calls, so one instance can be reused freely or created per call.
 */
package com.qualavan.DoctorModule.DoctorDashboard.actions;

import com.qualavan.api.ApiClient;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.api.doctor.status.DoctorUpdater;
import com.qualavan.request.checkin.CheckinSender;
import com.qualavan.api.nurse.acceptorder.NurseUpdater;

public class DashboardActions {

    /**
     * A new CheckinSender is made for every call, so nothing is cached across dashboard loads.
     */
    public void loadOrders(ApiClient apiClient, String userId)
    {
        CheckinSender checkinSender = new CheckinSender();
        checkinSender.fetchDashboard(apiClient, userId);
    }

    /**
     * status is forwarded exactly as given, and no range check happens at this level.
     */
    public void updateDoctorStatus(ApiClient apiClient, String userId, int status)
    {
        DoctorUpdater doctorUpdater = new DoctorUpdater();
        doctorUpdater.updateDoctor(apiClient, userId, status);
    }

    public void acceptOrder(ApiClient apiClient, String orderId, String userId)
    {
        // userId is passed before orderId, the reverse of this method's own order.
        NurseUpdater nurseUpdater = new NurseUpdater();
        nurseUpdater.acceptOrder(apiClient, userId, orderId);
    }

    public void loadDoctorStatus(ApiClient apiClient, String userId)
    {
        IdFetcher idFetcher = new IdFetcher();
        idFetcher.fetchStatus(apiClient, userId);
    }
}
