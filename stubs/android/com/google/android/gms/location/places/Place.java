// Stand-in for Google Play services' com.google.android.gms.location.places.Place (the Places API is
// not served here): a place made by Places.GeoDataApi from an android.location.Address.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
