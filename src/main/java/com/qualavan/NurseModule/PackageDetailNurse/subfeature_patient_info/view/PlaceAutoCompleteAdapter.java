/*
 * Turns the text typed in a place search into a list of tappable place suggestions for a
 * RecyclerView. getFilter's performFiltering runs on the Filter's worker thread and calls
 * fetchPredictions. That method queries the Places Geo Data API through the GoogleApiClient,
 * blocking for up to 60 seconds, and copies each result into a Prediction whose typed prefix is
 * coloured. publishResults then replaces the shared predictions list on the main thread and
 * refreshes the rows. Each bound row reports a tap to the PatientInfoFragment given at
 * construction, passing the whole list and the tapped position.
 */
package com.qualavan.NurseModule.PackageDetailNurse.subfeature_patient_info.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.qualavan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class PlaceAutoCompleteAdapter extends RecyclerView.Adapter<PlaceAutoCompleteAdapter.PredictionViewHolder> implements Filterable {

    /**
     * Shared styles passed to the prediction getters: bold for the full and primary text, normal
     * for the secondary text.
     */
    private static final CharacterStyle boldStyle = new StyleSpan(Typeface.BOLD);
    private static final CharacterStyle regularStyle = new StyleSpan(Typeface.NORMAL);

    Context context;
    /**
     * Rows currently shown. The field is null until the first filter result and after any failed
     * fetch; getItemCount treats null as zero rows.
     */
    ArrayList<PlaceAutoCompleteAdapter.Prediction> predictions;
    PlaceAutoCompleteAdapter.OnPredictionClickListener listener;

    private GoogleApiClient apiClient;

    /**
     * filter and bounds are passed unchanged with every autocomplete request.
     */
    private AutocompleteFilter filter;
    private LatLngBounds bounds;
    /**
     * The layout inflated for each row. It must contain the predictedRow, addressName and address
     * ids, because PredictionViewHolder looks them up.
     */
    private int itemLayoutId;

    /**
     * The fragment is used twice: its Context serves inflation and colour lookups, and the
     * fragment itself becomes the click listener, so PatientInfoFragment must implement
     * OnPredictionClickListener.
     */
    public PlaceAutoCompleteAdapter(PatientInfoFragment context, int itemLayoutId, GoogleApiClient apiClient, LatLngBounds bounds, AutocompleteFilter filter) {
        this.context = context.getContext();
        this.itemLayoutId = itemLayoutId;
        this.apiClient = apiClient;
        this.bounds = bounds;
        this.filter = filter;
        this.listener = context;
    }

    /**
     * Blocks for up to 60 seconds, and only performFiltering calls it. Returns null when the
     * client is not connected or the status fails. Otherwise it returns one Prediction per result,
     * in the buffer's order.
     */
    private ArrayList<PlaceAutoCompleteAdapter.Prediction> fetchPredictions(CharSequence constraint) {
        if (apiClient.isConnected()) {
            Log.i("PlaceAutoAdapter", "Starting autocomplete query for: " + constraint);

            AutocompletePredictionBuffer results =
                    Places.GeoDataApi.getAutocompletePredictions(apiClient, constraint.toString(),
                            bounds, filter).await(60, TimeUnit.SECONDS);

            final Status status = results.getStatus();
            // On a failed status the buffer still gets release() before the early return, the same as
            // on the success path.
            if (!status.isSuccess()) {
                Log.e("PlaceAutoAdapter", "Error getting autocomplete prediction API call: " + status.toString());
                results.release();
                return null;
            }

            Log.i("PlaceAutoAdapter", "Query completed. Received " + results.getCount()
                    + " predictions.");
            Iterator<AutocompletePrediction> iterator = results.iterator();
            // Sized to the buffer count, so the loop adds items without the list having to grow.
            ArrayList resultList = new ArrayList(results.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();
                String text = prediction.getFullText(boldStyle).toString();
                CharSequence primaryText = prediction.getPrimaryText(boldStyle);
                CharSequence secondaryText = prediction.getSecondaryText(regularStyle);
                // A Spannable built from the bold primary text, so that a colour span can be set
                // on top of it.
                Spannable highlightText = new SpannableString(primaryText);
                // Highlight the typed part, never past the end of the primary text
                highlightText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue)), 0, Math.min(constraint.length(), highlightText.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The coloured primary text is stored as fullText, which the row shows as its
                // name. The place id is kept so the selection handler can use it.
                resultList.add(new Prediction(prediction.getPlaceId(), highlightText, secondaryText));

                Log.d("PlaceAutoAdapter", prediction.getPrimaryText(boldStyle) + "\n" + prediction.getSecondaryText(regularStyle) + "\n\n" + prediction.getFullText(boldStyle));
            }
            // The loop has copied every prediction into Prediction objects before release() is called
            // on the buffer.
            results.release();
            return resultList;
        }
        Log.e("PlaceAutoAdapter", "Google API client is not connected for autocomplete query.");
        return null;
    }

    @Override
    public int getItemCount() {
        if (predictions != null) {
            return predictions.size();
        } else {
            return 0;
        }
    }

    /**
     * Inflates with attachToRoot false: the parent only supplies layout params, and RecyclerView
     * attaches the row itself.
     */
    public PlaceAutoCompleteAdapter.PredictionViewHolder createPredictionViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View convertView = layoutInflater.inflate(
                itemLayoutId,
                parent, false);
        return new PlaceAutoCompleteAdapter.PredictionViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(PlaceAutoCompleteAdapter.PredictionViewHolder holder, int position) {
        bindPredictionViewHolder(holder, position);
    }

    /**
     * Sets both texts and a new click listener on every bind, so a recycled row never keeps a
     * previous item's handler. The captured position is the one at bind time. Any exception, such
     * as an index out of range, is printed.
     */
    public void bindPredictionViewHolder(final PlaceAutoCompleteAdapter.PredictionViewHolder holder, final int position) {
        try {
            Log.d("PlaceAutoAdapter", predictions.get(position).fullText.toString());
            holder.nameView.setText(predictions.get(position).fullText);
            holder.addressView.setText(predictions.get(position).secondaryText);
            holder.predictionRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole current list and the index, so the listener reads the
                    // chosen Prediction itself.
                    listener.onPredictionSelected(predictions, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PlaceAutoCompleteAdapter.PredictionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPredictionViewHolder(parent, viewType);
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. Both of its callbacks read or write the adapter's shared
        // predictions field.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                // A null constraint publishes empty results.
                if (constraint != null) {
                    // Fetched here, on the worker thread; the list is null when the fetch fails.
                    ArrayList<PlaceAutoCompleteAdapter.Prediction> fetched = fetchPredictions(constraint);
                    if (fetched != null) {
                        filterResults.values = fetched;
                        filterResults.count = fetched.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is replaced on the main thread by every result, so an empty or
                // failed one clears the rows.
                predictions = (ArrayList<PlaceAutoCompleteAdapter.Prediction>) results.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * One suggestion as shown in a row. toString puts the secondary text first and then the
     * primary text, with no separator: "City, Country" and "Main St" give "City, CountryMain St".
     */
    public class Prediction {

        public CharSequence placeId;
        public CharSequence fullText;
        public CharSequence secondaryText;

        Prediction(CharSequence placeId, CharSequence fullText, CharSequence secondaryText) {
            this.placeId = placeId;
            this.fullText = fullText;
            this.secondaryText = secondaryText;

        }

        @Override
        public String toString() {
            return secondaryText.toString().concat(fullText.toString());
        }
    }

    /**
     * Implemented by the fragment passed to the constructor. It receives the current list and the
     * tapped index.
     */
    public interface OnPredictionClickListener {
        void onPredictionSelected(ArrayList<Prediction> predictions, int position);
    }

    /**
     * Looks up the three row views by id once per inflated row. A field is null if the layout
     * lacks its id.
     */
    public class PredictionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout predictionRow;
        public TextView nameView;
        public TextView addressView;

        public PredictionViewHolder(View itemView) {
            super(itemView);

            predictionRow = (LinearLayout) itemView.findViewById(R.id.predictedRow);
            nameView = (TextView) itemView.findViewById(R.id.addressName);
            addressView = (TextView) itemView.findViewById(R.id.address);

        }


    }
}
