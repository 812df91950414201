/*
 * Shows the patients of one order in a list and opens a detail screen for the tapped patient. The
 * order and an origin tag arrive through the arguments built by newInstance and are read in
 * onCreate, which runs before onCreateView builds the PatientListAdapter from the order's
 * patients. The origin tag is compared case-insensitively with "FROM_HISTORY". It decides both the
 * dashboard action buttons set in onCreate and which detail fragment openOrderDetail pushes. The
 * host activity must be a NurseDashboardActivity, since onCreate casts it.
 */
package com.qualavan.NurseModule.PatientHistory.view;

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
import com.qualavan.NurseModule.NurseDashboard.view.NurseDashboardActivity;
import com.qualavan.NurseModule.OrderDetailedInfo.view.PatientOrderHistoryDetailFragment;
import com.qualavan.NurseModule.OrderHistoryDetail.view.CommonOrderHistoryDetailFragment;
import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.api.ApiClient;
import com.qualavan.model.Order;

public class PatientListFragment extends BaseFragmentActivity {

    @BindView(R.id.lltPatientList)
    LinearLayout lltPatientList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ApiClient sessionManager;
    Order orderData;
    /**
     * Starts empty so that, without arguments, the origin checks fall to the non-history branch.
     */
    private String fromScreen = "";

    /**
     * The keys "orderData" and "KEY_FROM" must match the ones read back in onCreate().
     */
    public static PatientListFragment newInstance(Order order, String fromScreen) {
        PatientListFragment fragment = new PatientListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("orderData", order);
        arguments.putString("KEY_FROM", fromScreen);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_patient_list, container, false);
        ButterKnife.bind(this, view);
        TypefaceManager.createRegular(getActivity()).applyToTextViews((ViewGroup) view);
        // The default LinearLayoutManager stacks the rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // orderData comes from the arguments read in onCreate(), and this line needs it non-null.
        recyclerView.setAdapter(new PatientListAdapter(getContext(), this, orderData.getPatients(), fromScreen));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = ApiClient.getInstance();
        if(getArguments() != null) {
            orderData = (Order) getArguments().getSerializable("orderData");
            fromScreen = getArguments().getString("KEY_FROM");
        }
        // History hides both dashboard action buttons; any other origin passes true as the second
        // flag.
        if(fromScreen.equalsIgnoreCase("FROM_HISTORY")){
            ((NurseDashboardActivity) getActivity()).updateActionButtons(false, false);
        } else {
            ((NurseDashboardActivity) getActivity()).updateActionButtons(false, true);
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
        super.onResume();
    }

    /**
     * Called by the adapter on row taps. Both branches read orderData's order id, so it must be
     * set by then, and each pushes the new fragment through NurseDashboardActivity.showFragment
     * with true as the last argument.
     */
    public void openOrderDetail(String patientId, String fromScreen) {
        // This is the same switch as in onCreate(). History opens CommonOrderHistoryDetailFragment and
        // anything else opens PatientOrderHistoryDetailFragment; both receive the order id and the
        // tapped patient id.
        if(fromScreen.equalsIgnoreCase("FROM_HISTORY"))
            NurseDashboardActivity.showFragment(getContext(), CommonOrderHistoryDetailFragment.newInstance(orderData.getOrderId(), patientId), true);
        else
            NurseDashboardActivity.showFragment(getContext(), PatientOrderHistoryDetailFragment.newInstance(orderData.getOrderId(), patientId), true);
    }
}
