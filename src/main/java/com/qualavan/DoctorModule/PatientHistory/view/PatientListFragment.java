/*
 * Doctor-dashboard screen that lists the patients of one order and opens a patient's detail.
 * newInstance packs the order and a source tag into the arguments, and onCreate reads them back
 * before onCreateView builds the adapter from orderInfo. The fragment must therefore be made
 * through newInstance so that orderInfo is set. Row taps come back through navigateToDetail, which
 * replaces this screen with one of two detail fragments chosen by the tag.
 */
package com.qualavan.DoctorModule.PatientHistory.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.BaseClasses.BaseFragmentActivity;
import com.qualavan.DoctorModule.DoctorDashboard.view.DoctorDashboardActivity;
import com.qualavan.DoctorModule.OrderDetailedInfo.view.PatientOrderHistoryDetailFragment;
import com.qualavan.DoctorModule.OrderHistoryDetail.view.CommonOrderHistoryDetailFragment;
import com.qualavan.NurseModule.OrderDetailedInfo.requests.OrderDetailService;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.model.Order;

public class PatientListFragment extends BaseFragmentActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lltPatientList)
    LinearLayout lltPatientList;
    ApiClient session;
    OrderDetailService historyHelper = new OrderDetailService();
    Order orderInfo;


    /**
     * Source tag from the arguments. It stays "" when no arguments were set, and it is handed to
     * the adapter so it comes back with each tap.
     */
    private String from = "";

    public static PatientListFragment newInstance(Order orderInfo, String from) {
        PatientListFragment fragment = new PatientListFragment();
        Bundle bundle = new Bundle();
        // The keys "orderData" and "KEY_FROM" must match the ones read in onCreate.
        bundle.putSerializable("orderData", orderInfo);
        bundle.putString("KEY_FROM", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_patient_list, container, false);
        ButterKnife.bind(this, view);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //Set the Adapter
        PatientListAdapter patientListAdapter = new PatientListAdapter(getContext(), this, orderInfo.getPatients(), from);
        // The adapter gets orderInfo.getPatients() and the from tag that onCreate read, because
        // the fragment lifecycle runs onCreate before onCreateView.
        recyclerView.setAdapter(patientListAdapter);

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        session = ApiClient.getInstance();

        if (getArguments() != null) {
            orderInfo = (Order) getArguments().getSerializable("orderData");
            from = getArguments().getString("KEY_FROM");
        }
    }

    public void navigateToDetail(String patientId, String source) {
        // Only "FROM_HISTORY", in any letter case, opens CommonOrderHistoryDetailFragment, and
        // every other tag opens PatientOrderHistoryDetailFragment. Both receive this order's id
        // with the patient id, and replaceFragment gets true in both cases.
        if (source.equalsIgnoreCase("FROM_HISTORY")) {
            DoctorDashboardActivity.replaceFragment(getContext(), CommonOrderHistoryDetailFragment.newInstance(orderInfo.getOrderId(), patientId), true);
        } else {
            DoctorDashboardActivity.replaceFragment(getContext(), PatientOrderHistoryDetailFragment.newInstance(orderInfo.getOrderId(), patientId), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // Each time the screen returns to the front it passes (false, true) to onStateChanged on
        // the host; the cast requires DoctorDashboardActivity as host.
        super.onResume();
        ((DoctorDashboardActivity) getActivity()).onStateChanged(false, true);
    }
}
