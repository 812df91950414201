// Stand-in for Google Play services' com.google.android.gms.location.places.Places (the Places API is
// not served here, and Google has switched it off). GeoDataApi hands on to Android's own Geocoder,
// which Robolectric serves (ShadowGeocoder, or a test's own Geocoder shadow):
// - getAutocompletePredictions(client, query, bounds, filter): up to 5 addresses from
//   Geocoder.getFromLocationName(query, 5) (on SDK 33+ through its GeocodeListener form, the one
//   ShadowGeocoder answers), each turned into a prediction: full text = the Address's address lines
//   joined by ", " (else feature name, locality, admin area, country); primary text = the full text up
//   to its first ", "; secondary text = the rest; place id = the full text. The status is SUCCESS
//   (possibly with no predictions), NETWORK_ERROR when the Geocoder fails, ERROR when no Geocoder is
//   present, API_NOT_CONNECTED when the client is not connected.
// - getPlaceById(client, ids...): for each id, the Address a prediction was made from (kept in memory),
//   else the first Geocoder match for the id taken as a query; Place name = primary text, address =
//   full text, LatLng = the Address's coordinates (0 where it has none), id = the id.
// Results are worked out synchronously, on await() or setResultCallback() (see ComputedPendingResult).
package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ComputedPendingResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Places {
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>("Places.GEO_DATA_API");
    public static final GeoDataApi GeoDataApi = new GeocoderGeoData();

    private static final int MAX_PREDICTIONS = 5;

    /** Addresses that predictions were made from, by place id (the most recent 200). */
    private static final Map<String, Address> KNOWN = Collections.synchronizedMap(
            new LinkedHashMap<String, Address>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, Address> eldest) {
                    return size() > 200;
                }
            });

    private Places() {
    }

    private static final class GeocoderGeoData implements GeoDataApi {
        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
                final GoogleApiClient client, final String query, LatLngBounds bounds, AutocompleteFilter filter) {
            return new ComputedPendingResult<AutocompletePredictionBuffer>() {
                @Override
                protected AutocompletePredictionBuffer compute() {
                    List<Address> found = new ArrayList<>();
                    Status status = lookUp(client, query, MAX_PREDICTIONS, found);
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    for (Address address : found) {
                        String fullText = fullText(address);
                        KNOWN.put(fullText, address);
                        predictions.add(new GeocodedPrediction(fullText, query));
                    }
                    return new AutocompletePredictionBuffer(status, predictions);
                }
            };
        }

        @Override
        public PendingResult<PlaceBuffer> getPlaceById(final GoogleApiClient client, final String... placeIds) {
            return new ComputedPendingResult<PlaceBuffer>() {
                @Override
                protected PlaceBuffer compute() {
                    List<Place> places = new ArrayList<>();
                    for (String id : placeIds) {
                        Address address = KNOWN.get(id);
                        if (address == null) {
                            List<Address> found = new ArrayList<>();
                            Status status = lookUp(client, id, 1, found);
                            if (!status.isSuccess()) {
                                return new PlaceBuffer(status, Collections.<Place>emptyList());
                            }
                            address = found.isEmpty() ? null : found.get(0);
                        }
                        if (address != null) {
                            places.add(new GeocodedPlace(id, address));
                        }
                    }
                    return new PlaceBuffer(new Status(CommonStatusCodes.SUCCESS), places);
                }
            };
        }
    }

    /** Fills found with the Geocoder's matches for query and says how the lookup went. */
    private static Status lookUp(GoogleApiClient client, String query, int max, List<Address> found) {
        if (!client.isConnected()) {
            return new Status(CommonStatusCodes.API_NOT_CONNECTED, "GoogleApiClient is not connected");
        }
        if (!Geocoder.isPresent()) {
            return new Status(CommonStatusCodes.ERROR, "No Geocoder on this device");
        }
        try {
            found.addAll(geocode(client.getContext(), query, max));
            return new Status(CommonStatusCodes.SUCCESS);
        } catch (IOException | IllegalArgumentException e) {
            return new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage());
        }
    }

    private static List<Address> geocode(Context context, String query, int max) throws IOException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        if (Build.VERSION.SDK_INT < 33) {
            List<Address> list = geocoder.getFromLocationName(query, max);
            return list != null ? list : Collections.<Address>emptyList();
        }
        final CountDownLatch done = new CountDownLatch(1);
        final List<Address> result = new ArrayList<>();
        final String[] error = new String[1];
        geocoder.getFromLocationName(query, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                result.addAll(addresses);
                done.countDown();
            }

            @Override
            public void onError(String errorMessage) {
                error[0] = errorMessage != null ? errorMessage : "Geocoder error";
                done.countDown();
            }
        });
        try {
            if (!done.await(30, TimeUnit.SECONDS)) {
                throw new IOException("Geocoder timed out");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Geocoder interrupted");
        }
        if (error[0] != null) {
            throw new IOException(error[0]);
        }
        return result;
    }

    private static String fullText(Address address) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            addPart(parts, address.getAddressLine(i));
        }
        if (parts.isEmpty()) {
            addPart(parts, address.getFeatureName());
            addPart(parts, address.getLocality());
            addPart(parts, address.getAdminArea());
            addPart(parts, address.getCountryName());
        }
        if (parts.isEmpty()) {
            LatLng latLng = latLng(address);
            parts.add(latLng.latitude + "," + latLng.longitude);
        }
        return TextUtils.join(", ", parts);
    }

    private static void addPart(List<String> parts, String part) {
        if (!TextUtils.isEmpty(part) && !part.equals(parts.isEmpty() ? null : parts.get(parts.size() - 1))) {
            parts.add(part);
        }
    }

    private static String primaryText(String fullText) {
        int comma = fullText.indexOf(", ");
        return comma < 0 ? fullText : fullText.substring(0, comma);
    }

    private static String secondaryText(String fullText) {
        int comma = fullText.indexOf(", ");
        return comma < 0 ? "" : fullText.substring(comma + 2);
    }

    private static LatLng latLng(Address address) {
        return new LatLng(address.hasLatitude() ? address.getLatitude() : 0,
                address.hasLongitude() ? address.getLongitude() : 0);
    }

    /** text with style on the first case-blind match of query. */
    private static CharSequence styled(String text, String query, CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        if (style != null && !TextUtils.isEmpty(query)) {
            int start = text.toLowerCase(Locale.ROOT).indexOf(query.trim().toLowerCase(Locale.ROOT));
            if (start >= 0 && query.trim().length() > 0) {
                spannable.setSpan(CharacterStyle.wrap(style), start, start + query.trim().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private static final class GeocodedPrediction implements AutocompletePrediction {
        private final String fullText;
        private final String query;

        GeocodedPrediction(String fullText, String query) {
            this.fullText = fullText;
            this.query = query;
        }

        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return styled(fullText, query, matchStyle);
        }

        @Override
        public CharSequence getPrimaryText(CharacterStyle matchStyle) {
            return styled(primaryText(fullText), query, matchStyle);
        }

        @Override
        public CharSequence getSecondaryText(CharacterStyle matchStyle) {
            return styled(secondaryText(fullText), query, matchStyle);
        }

        @Override
        public String getPlaceId() {
            return fullText;
        }
    }

    private static final class GeocodedPlace implements Place {
        private final String id;
        private final String fullText;
        private final LatLng latLng;

        GeocodedPlace(String id, Address address) {
            this.id = id;
            this.fullText = fullText(address);
            this.latLng = latLng(address);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public CharSequence getName() {
            return primaryText(fullText);
        }

        @Override
        public CharSequence getAddress() {
            return fullText;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }
    }
}
