// Stand-in for Google Play services' com.google.android.gms.location.places.AutocompleteFilter (the
// Places API is not served here). The app only ever passes null, and the stand-in's autocomplete
// (Android's Geocoder) has nothing to filter by, so the class carries no members.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
