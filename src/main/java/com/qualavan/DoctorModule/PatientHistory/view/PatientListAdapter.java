/*
 * Shows an order's patients as rows of running number, name and treatment status. A row tap goes
 * back to PatientListFragment with the patient's id and the source string the adapter was built
 * with. The adapter keeps the list it is given and reads it both when binding and when a row is
 * clicked, so both use the same positions. Every row uses the one holder type, whatever view type
 * the RecyclerView passes in.
 */
package com.qualavan.DoctorModule.PatientHistory.view;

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
     * Passed unchanged to navigateToDetail, where it picks which detail screen opens.
     */
    private final String source;

    public PatientListAdapter(Context context, PatientListFragment fragment, List<Patient> patients, String source) {
        this.context = context;
        this.fragment = fragment;
        this.patients = patients;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return patients.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Patient patient = patients.get(position);

        PatientDetailViewHolder h = (PatientDetailViewHolder) holder;
        // Numbers are one-based display positions, not ids: position 0 shows "1" and position 4
        // shows "5".
        h.txtPatientNumber.setText(String.valueOf(position + 1));
        h.txtPatientName.setText(patient.getPatientName());
        h.txtStatus.setText(patient.getTreatmentStatus());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patient_list, parent, false);
        return new PatientDetailViewHolder(rowView);
    }

    public class PatientDetailViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        @BindView(R.id.txtPatientNumber)
        TextView txtPatientNumber;
        @BindView(R.id.txtPatientName)
        TextView txtPatientName;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.btnView)
        TextView btnView;

        public PatientDetailViewHolder(final View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
            TypefaceManager.createRegular(context).applyToTextViews((ViewGroup) view);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's place in the adapter at the moment of the
                    // tap, not the position it was bound with.
                    int position = getAdapterPosition();

                    fragment.navigateToDetail(patients.get(position).getPatientId(), source);
                }
            });
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the View label reuses the row's own click handler, so both open the
                    // same detail.
                    rootView.performClick();
                }
            });
        }
    }
}
