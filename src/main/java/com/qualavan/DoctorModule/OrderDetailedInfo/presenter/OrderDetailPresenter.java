package com.qualavan.DoctorModule.OrderDetailedInfo.presenter;

import com.qualavan.api.ApiClient;
import com.qualavan.api.nurse.addons.NurseFetcher;
import com.qualavan.remote.patientcreate.PatientCreateTask;

public class OrderDetailPresenter {

	/**
	 * Starts the add-on catalogue fetch with the given client, using a new fetcher on each
	 * call.
	 */
	public void loadAddons(ApiClient appSession) {

		NurseFetcher fetcher = new NurseFetcher();
		fetcher.fetchAddons(appSession);
	}

	/**
	 * A new task is created on each call, and the three ids are passed through in this order.
	 */
	public void loadOrderWithIds(ApiClient apiClient, String orderId, String doctorId, String patientId) {

		PatientCreateTask patientOrderController = new PatientCreateTask();
		patientOrderController.fetchPatientDetails(apiClient, orderId, doctorId, patientId);
	}

}
