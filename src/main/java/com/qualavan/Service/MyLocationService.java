package com.qualavan.Service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.util.Log;

import com.qualavan.LocationDataModel;
import com.qualavan.NurseModule.model.PlaceResponse;
import com.qualavan.PatientModule.model.PatientInfo;
import com.qualavan.Utils.PrefsHelper;
import com.qualavan.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the logged-in nurse's location to the server while it runs. NurseDashboardActivity
 * starts it once the location permission has been granted and stops it in onDestroy. Each fix
 * from LocationDataModel is posted to UpdateNurseLocation with the nurse's user id; the reply is
 * only logged.
 */
public class MyLocationService extends Service implements LocationDataModel.LocationCallback {

    public static final String TAG = MyLocationService.class.getSimpleName();

    private LocationDataModel locationTask;
    private ApiClient dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = ApiClient.getInstance();
        locationTask = new LocationDataModel(this, this);
        try {
            // Connects the client; the first fix and the later updates arrive in onLocation.
            locationTask.startLocationUpdates();
        } catch (RuntimeException e) {
            // LocationDataModel asks for the location settings dialog by casting its context to an
            // Activity; from this Service that cast fails when location is off, and then no
            // updates were requested.
            Log.e(TAG, "Location updates not started", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onLocation(Location location) {
        if (location == null) return;
        PatientInfo userInfo = PrefsHelper.getUserInfo(this);
        // Nobody is logged in any more: there is no nurse to send the fix for.
        if (userInfo == null || userInfo.getUserId() == null || dataManager.getApiService() == null) return;

        PlaceResponse point = new PlaceResponse(userInfo.getUserId(), location.getLongitude(), location.getLatitude());
        dataManager.getApiService().updateNurseLocation(point).enqueue(new Callback<PlaceResponse>() {
            @Override
            public void onResponse(Call<PlaceResponse> call, Response<PlaceResponse> response) {
                Log.i(TAG, "UpdateNurseLocation " + (response.isSuccessful() && response.body() != null && response.body().getStatus()));
            }

            @Override
            public void onFailure(Call<PlaceResponse> call, Throwable t) {
                Log.e(TAG, "UpdateNurseLocation failed", t);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (locationTask != null) {
            locationTask.stopLocationUpdates();
            locationTask.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
