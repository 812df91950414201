// Stand-in for Google Play services' com.google.android.gms.location.LocationServices (the fused
// location provider needs the Play services app, which no machine here has). It hands on to Android's
// own LocationManager, which Robolectric serves (ShadowLocationManager):
// - FusedLocationApi.getLastLocation: the newest last known fix of the gps, fused and network
//   providers (null if none or if the location permission is missing).
// - FusedLocationApi.requestLocationUpdates: updates from the GPS provider (else fused, else network),
//   at most one per LocationRequest fastest interval, delivered on the calling thread's looper (the
//   main one if it has none). They stop at removeLocationUpdates, or at the first fix after the client
//   is disconnected.
// - SettingsApi.checkLocationSettings: SUCCESS when that provider is enabled, else RESOLUTION_REQUIRED
//   whose resolution opens the system location settings screen.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ComputedPendingResult;

import java.util.IdentityHashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedOnLocationManager();
    public static final SettingsApi SettingsApi = new SettingsChecker();

    private static final String FUSED = "fused";

    private LocationServices() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The provider updates come from: GPS, else fused, else network. */
    private static String updatesProvider(LocationManager lm) {
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, FUSED, LocationManager.NETWORK_PROVIDER}) {
            if (lm.getAllProviders().contains(provider)) {
                return provider;
            }
        }
        return LocationManager.GPS_PROVIDER;
    }

    private static PendingResult<Status> done(final Status status) {
        return new ComputedPendingResult<Status>() {
            @Override
            protected Status compute() {
                return status;
            }
        };
    }

    private static final class FusedOnLocationManager implements FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> registered = new IdentityHashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = manager(client);
            Location best = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, FUSED, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location location = lm.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission, or no such provider
                }
            }
            return best;
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(final GoogleApiClient client, LocationRequest request,
                                                            final LocationListener listener) {
            final LocationManager lm = manager(client);
            removeLocationUpdates(client, listener);
            android.location.LocationListener forward = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (client.isConnected()) {
                        listener.onLocationChanged(location);
                    } else {
                        lm.removeUpdates(this);
                        synchronized (registered) {
                            if (registered.get(listener) == this) {
                                registered.remove(listener);
                            }
                        }
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            try {
                // Only the fastest interval is passed, as the minimum time between updates, with a
                // 0 m minimum distance. setPriority and the request's interval therefore play no
                // part here, unlike the real fused provider, which shapes updates by both.
                lm.requestLocationUpdates(updatesProvider(lm), request.getFastestInterval(), 0f, forward, looper);
            } catch (SecurityException e) {
                // A missing location permission comes back here as an ERROR status carrying the
                // exception's message; the real API throws the SecurityException instead.
                return done(new Status(CommonStatusCodes.ERROR, e.getMessage()));
            }
            synchronized (registered) {
                registered.put(listener, forward);
            }
            return done(new Status(CommonStatusCodes.SUCCESS));
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            LocationManager lm = manager(client);
            android.location.LocationListener forward;
            synchronized (registered) {
                forward = registered.remove(listener);
            }
            if (forward != null) {
                lm.removeUpdates(forward);
            }
            return done(new Status(CommonStatusCodes.SUCCESS));
        }
    }

    private static final class SettingsChecker implements SettingsApi {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(final GoogleApiClient client,
                                                                           LocationSettingsRequest request) {
            final LocationManager lm = manager(client);
            return new ComputedPendingResult<LocationSettingsResult>() {
                @Override
                protected LocationSettingsResult compute() {
                    // The LocationSettingsRequest is ignored. Only whether the updates provider is
                    // enabled decides the answer, whatever the added requests ask for, unlike the
                    // real check, which weighs those requests.
                    if (lm.isProviderEnabled(updatesProvider(lm))) {
                        return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS));
                    }
                    Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    PendingIntent resolution = PendingIntent.getActivity(client.getContext(), 0, settings,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                            "Location is off", resolution));
                }
            };
        }
    }
}
