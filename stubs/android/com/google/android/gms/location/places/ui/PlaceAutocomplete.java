// Stand-in for Google Play services' com.google.android.gms.location.places.ui.PlaceAutocomplete (the
// Places API is not served here). The stand-in has no autocomplete screen, so nothing produces its
// result intent; getPlace and getStatus only read back what such an intent would carry: getPlace looks
// up the place id in the string extra "place_id" through Places.GeoDataApi (null without one), and
// getStatus gives the status code/message in the extras "status_code"/"status_message" (by default
// CANCELED, "Place autocomplete is not available").
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;

public class PlaceAutocomplete {
    public static final int RESULT_ERROR = 2;

    private static final String EXTRA_PLACE_ID = "place_id";
    private static final String EXTRA_STATUS_CODE = "status_code";
    private static final String EXTRA_STATUS_MESSAGE = "status_message";

    private PlaceAutocomplete() {
    }

    public static Place getPlace(Context context, Intent intent) {
        String placeId = intent == null ? null : intent.getStringExtra(EXTRA_PLACE_ID);
        if (placeId == null) {
            return null;
        }
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Places.GEO_DATA_API).build();
        client.connect();
        try {
            PlaceBuffer places = Places.GeoDataApi.getPlaceById(client, placeId).await();
            return places.getCount() > 0 ? places.get(0) : null;
        } finally {
            client.disconnect();
        }
    }

    public static Status getStatus(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_STATUS_CODE)) {
            return new Status(CommonStatusCodes.CANCELED, "Place autocomplete is not available");
        }
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.CANCELED),
                intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }
}
