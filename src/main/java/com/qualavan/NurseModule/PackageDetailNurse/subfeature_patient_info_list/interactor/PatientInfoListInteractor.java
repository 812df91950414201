/*
 * Forwards three network actions of the patient-list screen to a new loader object each time:
 * placing the cart order, registering a patient account, and checking a patient value's
 * availability. Arguments pass through unchanged. The class holds no state, so the calls can come
 * in any order.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info_list.interactor;

import com.qualavan.NurseModule.model.order.CartResponse;
import com.qualavan.api.ApiClient;
import com.qualavan.nurse.detail.NurseDetailLoader;
import com.qualavan.nurse.schedule.NurseScheduleLoader;
import com.qualavan.userregister.UserRegistrar;

public class PatientInfoListInteractor {

    public PatientInfoListInteractor() {
    }

    public void placeOrder(ApiClient apiClient, CartResponse cartResponse) {
        NurseDetailLoader loader = new NurseDetailLoader();
        loader.placeCartOrder(apiClient,cartResponse);
    }

    /**
     * The apiKey is forwarded with the credentials. Nothing is kept here.
     */
    public void createPatientAccount(ApiClient apiClient, String email, String password, String apiKey) {
        UserRegistrar loader = new UserRegistrar();
        loader.register(apiClient,email,password,apiKey);
    }


    /**
     * row is forwarded unchanged and comes back with the reply.
     */
    public void checkPatientAvailability(ApiClient apiClient, String value, String orderId, String channel, int row) {
        NurseScheduleLoader loader = new NurseScheduleLoader();
        loader.checkPatientAvailability(apiClient,value,orderId,channel,row);
    }
}
