// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLngBounds (Play services cannot run
// here): a south-west and a north-east corner. The app passes null; the stand-in's autocomplete does
// not use bounds.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
