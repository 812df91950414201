// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService (no
// served Firebase version fits the app): a plain Service whose onMessageReceived a subclass overrides.
// Nothing here receives pushes; a test delivers one by building the service with Robolectric and
// calling onMessageReceived(new RemoteMessage(bundle)) on it (see RemoteMessage for the bundle keys).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
