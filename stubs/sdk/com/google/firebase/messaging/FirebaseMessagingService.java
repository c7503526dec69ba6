// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), FirebaseMessagingService.
// A plain Service: no push service delivers here. Android (or a test) may start it with an intent
// whose extras hold the message data, as FCM does with com.google.firebase.MESSAGING_EVENT; a test
// may also call onMessageReceived / onNewToken directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
