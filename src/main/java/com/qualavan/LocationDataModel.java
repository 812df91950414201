/*
 * Wraps a Google Play services client that, once connected, checks the device location settings,
 * delivers the last known location and then asks for repeated updates, passing each Location to
 * the callback given to the constructor. startLocationUpdates only starts the connection and
 * onConnected does the rest, so no location arrives before it runs. stopLocationUpdates removes
 * the update request and disconnect closes the client.
 */
package com.qualavan;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * This Model fetches the current location of the User and keeps passing location updates to its listener.
 */
public class LocationDataModel implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult>, LocationListener {

    public static final String TAG = LocationDataModel.class.getSimpleName();
    private LocationCallback listener;
    private LocationRequest locationRequest;
    private GoogleApiClient googleApiClient;
    private Context context;
    /**
     * Request code passed along when the settings dialog is shown from onResult; the activity's
     * result handler receives this value.
     */
    int REQUEST_CHECK_SETTINGS = 100;

    public void disconnect() {
        googleApiClient.disconnect();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Called by the fused provider on each update, in addition to the one-off last location
        // sent from onConnected.
        listener.onLocation(location);
    }

    /**
     * Callback function for fetching location.
     */
    public interface LocationCallback {
        void onLocation(Location location);
    }


    /**
     * Builds the client and the request but does not connect; with high accuracy, updates are
     * asked for every 60000 ms (one minute), and no faster than every 15000 ms (15 seconds).
     */
    public LocationDataModel(Context context, LocationCallback listener) {
        googleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        this.listener = listener;
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(60000L)
                .setFastestInterval(15000L);
        this.context = context;
    }


    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "LocationDataModel services connected.");
        // Without the fine location permission nothing happens after connecting: no settings
        // check, no last location and no updates; this class never requests the permission itself.
        if (ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            // The settings check runs asynchronously and its outcome arrives in onResult.
            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(this);


            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // getLastLocation can return null, for example when no fix exists yet; then the
            // listener waits for the first update.
            if (location != null) {
                listener.onLocation(location);
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // A resolution can be started only from an Activity; with another Context, or with no
        // resolution, the failure is only logged with its error code. 9000 is the request code the
        // activity gets back.
        if (connectionResult.hasResolution() && context instanceof Activity) {
            try {
                connectionResult.startResolutionForResult((Activity) context, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "LocationDataModel services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            // SUCCESS needs nothing, and codes other than these two are ignored as well.
            case LocationSettingsStatusCodes.SUCCESS:
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // Ask the user to change the location settings.
                    status.startResolutionForResult((Activity)context, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
        }
    }


    /**
     * Connects the client; onConnected then asks for the first fix and the updates.
     */
    public void startLocationUpdates() {
        googleApiClient.connect();
    }

    /* stopLocationUpdates */
    public void stopLocationUpdates() {
        // Skipped when the client is not connected, so calling this before connecting or after
        // disconnect does nothing.
        if (googleApiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }


}
