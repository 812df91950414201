/*
 * Supplies place-search suggestions to a RecyclerView. Its Filter runs a blocking Places
 * autocomplete query on the filter's worker thread. Each returned prediction becomes a Prediction
 * holding the place id, a highlighted primary text and a secondary text. The list is then
 * published on the main thread, replacing the predictions field and refreshing the rows. Rows are
 * inflated from the layout resource given at construction and bound by position. Tapping a row's
 * container passes the whole list and the row position to the listener supplied at construction.
 * The Google API client must be connected when filtering runs, or no suggestions appear.
 */
package com.qualavan.PatientModule.Cart.subfeature_patient_info.view;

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
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;
import com.qualavan.PatientModule.Cart.subfeature_pay.view.FinalizePayFragment;
import com.qualavan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class PlaceAutocompleteAdapter
        extends RecyclerView.Adapter implements Filterable {

    Context mContext;
    /**
     * Passed to getPrimaryText, which applies the style to the parts of the text that match the
     * query; STYLE_NORMAL plays the same role for the secondary text.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    private static final CharacterStyle STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
    OnPredictionClickListener listener;

    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;
    private int layout;
    /**
     * Null until the first result is published; it is only ever replaced wholesale by
     * publishResults, never edited in place.
     */
    ArrayList<Prediction> predictions;




    /**
     * The fragment is stored as the click listener, so it must implement
     * OnPredictionClickListener. The context is the one returned by the fragment's getContext().
     */
    public PlaceAutocompleteAdapter(PatientInfoFragment patientInfoFragment, int resource, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, AutocompleteFilter filter) {
        this.mContext = patientInfoFragment.getContext();
        this.layout = resource;
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;

        listener = patientInfoFragment;
    }


    /**
     * Identical to the other constructor except for the fragment that becomes the listener and
     * supplies the context.
     */
    public PlaceAutocompleteAdapter(FinalizePayFragment finalizePayFragment, int resource, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, AutocompleteFilter filter) {
        this.mContext = finalizePayFragment.getContext();
        this.layout = resource;
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;

        listener = finalizePayFragment;
    }




    /**
     * Blocks for up to 60 seconds waiting on the query, so it must run off the main thread; here
     * it is only called from performFiltering. It returns null when the client is disconnected or
     * the query status is not successful.
     */
    private ArrayList<Prediction> fetchPredictions(CharSequence constraint) {
        if (!mGoogleApiClient.isConnected()) {
            Log.e("PlaceAutoAdapter", "Google API client is not connected for autocomplete query.");
            return null;
        }

        Log.i("PlaceAutoAdapter", "Starting autocomplete query for: " + constraint);
        PendingResult<AutocompletePredictionBuffer> results =
                Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(),mBounds,mPlaceFilter);


        // Wait for predictions, set the timeout.
        AutocompletePredictionBuffer autocompletePredictions = results
                .await(60L, TimeUnit.SECONDS);
        // The status is checked before anything is read from the buffer, and the failure path
        // still releases the buffer.
        Status status = autocompletePredictions.getStatus();

        if (!status.isSuccess()) {
            Log.e("PlaceAutoAdapter", "Error getting autocomplete prediction API call: " + status.toString());
            autocompletePredictions.release();
            return null;
        }

        Log.i("PlaceAutoAdapter", "Query completed. Received " + autocompletePredictions.getCount()
                + " predictions.");
        Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
        ArrayList resultList = new ArrayList<>(autocompletePredictions.getCount());
        while (iterator.hasNext()) {
            AutocompletePrediction prediction = iterator.next();

            CharSequence primary = prediction.getPrimaryText(STYLE_BOLD);
            CharSequence secondary = prediction.getSecondaryText(STYLE_NORMAL);

            // Highlight the typed part at the start of the primary text.
            Spannable su = new SpannableString(primary);
            // The span covers the first min(typed length, primary length) characters, chosen by
            // length alone. For example, typing "Mai" against "Main Street" colours "Mai", while
            // typing "Main Street West" against "Main" clamps the end to 4 so setSpan stays in
            // bounds.
            su.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), 0,
                            Math.min(constraint.length(), su.length()),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            resultList.add(new Prediction(prediction.getPlaceId(),su,secondary));

            Log.d("PlaceAutoAdapter", prediction.getPrimaryText(STYLE_BOLD)
                    + "\n" + prediction.getSecondaryText(STYLE_NORMAL)
                    + "\n\n"
                    + prediction.getFullText(STYLE_BOLD));

        }

        // Release the buffer now that all data has been copied.
        autocompletePredictions.release();

        return resultList;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before anything is published or when a published result carried no
        // list.
        return predictions!=null?predictions.size():0;
    }


    /**
     * The layout must contain views with the ids predictedRow, addressName and address, because
     * PredictionHolder looks them up by those ids.
     */
    public PredictionHolder inflateHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView =layoutInflater.inflate(layout, parent, false);
        return new PredictionHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PredictionHolder mPredictionHolder = (PredictionHolder)holder;
        bindPrediction(mPredictionHolder, position);
    }

    public void bindPrediction(final PredictionHolder mPredictionHolder, final int position) {
        // Any exception while binding, such as a view id missing from the layout, is printed and
        // the row is left unbound instead of crashing the list.
        try {
            Log.d("PlaceAutoAdapter",predictions.get(position).primaryText.toString());
            mPredictionHolder.nameView.setText(predictions.get(position).primaryText);
            mPredictionHolder.addressView.setText(predictions.get(position).secondaryText);

            mPredictionHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the predictions field when the click happens, but the position is the
                    // one captured at bind time.
                    listener.onPredictionClick(predictions,position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }



    public class Prediction {
        public CharSequence placeId;
        public CharSequence primaryText;
        public CharSequence secondaryText;


        Prediction(CharSequence placeId, CharSequence name, CharSequence address) {
            this.placeId = placeId;
            this.primaryText = name;
            this.secondaryText = address;

        }

        @Override
        public String toString() {
            // Joins secondary then primary with no separator, so "Springfield, USA" and "Main St"
            // give "Springfield, USAMain St".
            return secondaryText.toString()+primaryText.toString();
        }
    }

    /**
     * Looks up its three views once, when the holder is created, so binding only sets text and the
     * click listener.
     */
    public class PredictionHolder extends RecyclerView.ViewHolder  {
        public TextView nameView;
        public TextView addressView;
        public LinearLayout container;

        public PredictionHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.predictedRow);
            nameView = itemView.findViewById(R.id.addressName);
            addressView = itemView.findViewById(R.id.address);
        }


    }


    public interface OnPredictionClickListener{
        void onPredictionClick(ArrayList<Prediction> data, int postion);
    }

    @Override
    public Filter getFilter() {
        // Returns a fresh Filter on every call; each instance updates the same predictions field
        // through its publish step.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();

                // A null constraint publishes an empty result.
                if (constraint!=null){
                    // Fetched here, on the worker thread; the list field is replaced only when the
                    // result is published. A failed fetch gives no values, so the count drops to 0.
                    ArrayList<Prediction> found = fetchPredictions(constraint);

                    if (found!=null){
                        results.values = found;
                        results.count = found.size();
                    }

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // On the main thread, so the list and its rows change together, empty or failed
                // results included.
                if(results != null) {
                    // When no fetch succeeded, values is null, so predictions becomes null and
                    // getItemCount reports zero.
                    predictions = (ArrayList<Prediction>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

}
