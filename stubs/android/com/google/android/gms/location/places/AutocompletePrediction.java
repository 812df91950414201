// Stand-in for Google Play services' com.google.android.gms.location.places.AutocompletePrediction
// (the Places API is not served here): one suggestion made by Places.GeoDataApi from an
// android.location.Address. The texts carry the given style on the part that matches the query.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {
    CharSequence getFullText(CharacterStyle matchStyle);

    CharSequence getPrimaryText(CharacterStyle matchStyle);

    CharSequence getSecondaryText(CharacterStyle matchStyle);

    String getPlaceId();
}
