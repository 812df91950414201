/*
 * Thin facade that the add-on screens call for every server action. Each method builds a fresh
 * helper object, forwards its arguments and returns nothing, so callers learn the outcome only
 * from the reply events their bus subscribers receive. It keeps no state.
 */
package com.qualavan.NurseModule.AddonModule.service;

import com.qualavan.api.ApiClient;
import com.qualavan.idfetch.IdFetcher;
import com.qualavan.api.nurse.addons.NurseFetcher;
import com.qualavan.api.nurse.treatment.TreatmentStatusCaller;
import com.qualavan.api.nurse.assignaddon.NurseProfileUpdater;
import com.qualavan.nurse.status.NurseStatusUpdater;

public class AddonService {

    public void loadAddons(ApiClient client) {
        new NurseFetcher().fetchAddons(client);
    }

    public void fetchNurseStatus(ApiClient client, String nurseId) {
        new IdFetcher().fetchStatus(client, nurseId);
    }

    public void updateNurseStatus(ApiClient client, String nurseId, int status) {
        new NurseStatusUpdater().updateStatus(client, nurseId, status);
    }

    public void updateTreatmentStatus(ApiClient client, String orderId, String nurseId, String patientId, int status){
        new TreatmentStatusCaller().updateTreatmentStatus(client, orderId, nurseId, patientId, status);
    }

    /**
     * The helper takes the addon ids before the order id, so the arguments are reordered here;
     * addons is a comma-separated id list and tip is raw text.
     */
    public void payAddons(ApiClient client, String orderId, String nurseId, String patientId, String addons, String tip){
        new NurseProfileUpdater().assignAddons(client, addons, orderId, patientId, nurseId, tip);
    }
}
