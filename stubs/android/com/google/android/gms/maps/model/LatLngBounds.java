// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLngBounds (Play services cannot run
// here): the type of autocomplete bounds. The app passes null; the stand-in's autocomplete does not
// use bounds.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    private LatLngBounds() {
    }
}
