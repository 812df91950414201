/*
 * Receives Firebase Cloud Messaging messages, logs their sender and data, and turns the
 * notification body into a system notification. Tapping that notification opens
 * LoginSignUpActivity. Both methods catch every exception and only print it, so a message that
 * cannot be shown is dropped without notice.
 */
package com.qualavan.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.qualavan.LoginSignUpActivity;
import com.qualavan.R;

public class FCMessageService extends FirebaseMessagingService {
    private void showNotification(String message) {
        try {
            Intent intent = new Intent(this, LoginSignUpActivity.class);
            // With CLEAR_TOP, if LoginSignUpActivity is already in the task, the activities above
            // it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Because the id is always 0, each new notification replaces the one before instead of
            // adding another.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log.e("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
            Log.e("in FCM msg", ">>" + remoteMessage.getData().toString());
            // getNotification() is null for data-only messages; the call then throws, the catch
            // below takes the exception, and no notification is shown.
            showNotification(remoteMessage.getNotification().getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
