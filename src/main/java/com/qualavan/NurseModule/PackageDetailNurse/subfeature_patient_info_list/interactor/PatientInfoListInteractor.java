package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info_list.interactor;

import com.qualavan.NurseModule.model.order.CartResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.nurse.detail.NurseDetailLoader;
import com.qualavan.nurse.schedule.NurseScheduleLoader;
import com.qualavan.userregister.UserRegistrar;

/**
 * Pass-through to the loaders. Each call creates a new loader, so no state is kept between calls.
 */
public class PatientInfoListInteractor {

    public PatientInfoListInteractor() {
    }

    public void submitPatientInfo(ApiClient apiClient, CartResponse cartResponse) {
        NurseDetailLoader loader = new NurseDetailLoader();
        loader.placeCartOrder(apiClient,cartResponse);
    }

    public void fetchPatients(ApiClient apiClient, String accountId, String authToken, String sessionId) {
        UserRegistrar loader = new UserRegistrar();
        loader.register(apiClient,accountId,authToken,sessionId);
    }


    /**
     * page is forwarded unchanged; any paging rule lives in NurseScheduleLoader.
     */
    public void fetchPatientsPage(ApiClient apiClient, String accountId, String authToken, String sessionId, int page) {
        NurseScheduleLoader loader = new NurseScheduleLoader();
        loader.checkPatientAvailability(apiClient,accountId,authToken,sessionId,page);
    }
}
