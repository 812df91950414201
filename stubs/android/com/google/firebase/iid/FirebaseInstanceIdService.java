// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService (no served Firebase
// version still has it): a plain Service whose onTokenRefresh a subclass overrides. The stand-in's
// token (FirebaseInstanceId) never changes, so nothing calls onTokenRefresh; a test may call it on a
// Robolectric-built service.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
