package com.qualavan.DoctorModule.DoctorDashboard.actions;

import com.qualavan.api.ApiClient;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.api.doctor.status.DoctorUpdater;
import com.qualavan.request.checkin.CheckinSender;
import com.qualavan.api.nurse.acceptorder.NurseUpdater;

/**
 * Each method builds a new helper per call and returns nothing, so any result reaches callers only
 * through that helper.
 */
public class DashboardActions {

    public void launchRecordView(ApiClient apiClient, String selectedItem)
    {
        CheckinSender checkinSender = new CheckinSender();
        checkinSender.checkin(apiClient, selectedItem);
    }

    public void launchRecordViewAt(ApiClient apiClient, String selectedItem, int selectedPosition)
    {
        DoctorUpdater doctorUpdater = new DoctorUpdater();
        doctorUpdater.updateDoctor(apiClient, selectedItem, selectedPosition);
    }

    public void launchRecordViewFor(ApiClient apiClient, String selectedItem, String patientId)
    {
        // patientId is passed before selectedItem, the reverse of this method's own order.
        NurseUpdater nurseUpdater = new NurseUpdater();
        nurseUpdater.acceptOrder(apiClient, patientId, selectedItem);
    }

    public void launchHistoryView(ApiClient apiClient, String selectedItem)
    {
        IdFetcher idFetcher = new IdFetcher();
        idFetcher.fetchById(apiClient, selectedItem);
    }
}
