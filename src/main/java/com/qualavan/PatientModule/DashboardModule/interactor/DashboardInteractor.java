package com.qualavan.PatientModule.DashboardModule.interactor;

import com.qualavan.api.ApiClient;
import com.qualavan.api.patient.history.PatientHistoryCaller;

/**
 * The patient dashboard interactor, in the style of LoginSignUpInteractor: each
 * method builds a new helper per call and forwards its arguments as given.
 */
public class DashboardInteractor {

    /**
     * The patient's last order and its nurse's location ("GetLastOrderDetails").
     */
    public void fetchLastOrder(ApiClient session, String userId) {
        new PatientHistoryCaller().fetch(session, userId);
    }
}
