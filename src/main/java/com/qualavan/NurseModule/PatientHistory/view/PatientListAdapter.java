/*
 * Adapts a list of patients to RecyclerView rows, one row per patient, each showing a 1-based row
 * number, the patient's name and the treatment status. Each row holder binds its views with
 * ButterKnife and applies the regular typeface. A tap on the row or on btnView calls the
 * fragment's openOrderDetail with that patient's id and the fromScreen tag the adapter was built
 * with.
 */
package com.qualavan.NurseModule.PatientHistory.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavan.R;
import com.qualavan.Utils.TypefaceManager;
import com.qualavan.model.Patient;

import java.util.List;

public class PatientListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    PatientListFragment fragment;
    private List<Patient> patients;
    /**
     * Passed unchanged to openOrderDetail on every row tap; the fragment uses it to pick which
     * detail screen opens.
     */
    private final String fromScreen;

    public PatientListAdapter(Context context, PatientListFragment fragment, List<Patient> patients, String fromScreen) {
        this.context = context;
        this.fragment = fragment;
        this.patients = patients;
        this.fromScreen = fromScreen;
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Patient patient = patients.get(i);
        PatientDetailViewHolder viewHolder = (PatientDetailViewHolder) holder;
        // The shown number is the row position plus one, e.g. position 0 shows "1"; it is not a
        // value stored on the patient.
        viewHolder.txtPatientNumber.setText(String.valueOf(i + 1));
        viewHolder.txtPatientName.setText(patient.getPatientName());
        viewHolder.txtStatus.setText(patient.getTreatmentStatus());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_patient_list, viewGroup, false);
        return new PatientDetailViewHolder(itemView);
    }

    public class PatientDetailViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        @BindView(R.id.txtPatientNumber)
        TextView txtPatientNumber;
        @BindView(R.id.txtPatientName)
        TextView txtPatientName;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.btnView)
        TextView btnView;

        public PatientDetailViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            // Binding must come first: the listener below dereferences btnView, which is only set
            // by this call.
            ButterKnife.bind(this, this.itemView);

            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) itemView);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The patient is looked up by the holder's current adapter position at tap
                    // time, not by the position it was bound with.
                    fragment.openOrderDetail(patients.get(getAdapterPosition()).getPatientId(), fromScreen);
                }
            });

            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delegates to the row's own click listener so both taps open the same detail.
                    itemView.performClick();
                }
            });
        }
    }
}
