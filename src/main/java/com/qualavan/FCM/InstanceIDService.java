/*
 * Firebase calls this when the instance token changes; it requests the current token and logs that
 * a refresh happened.
 */
package com.qualavan.FCM;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

//Class extending FirebaseInstanceIdService
public class InstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
        Log.d("FCM_TOKEN: ", "Token refreshed");
    }
}
