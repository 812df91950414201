// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi (Play
// services cannot run here); LocationServices.FusedLocationApi implements it on Android's
// LocationManager. Each call needs a connected client (else IllegalStateException, as the real one).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);

    PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);

    PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener);
}
