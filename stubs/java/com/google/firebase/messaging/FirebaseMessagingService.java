// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), for tests
// and local runs. No connection to Firebase: a push arrives when the service is started with an
// intent whose extras are the message (e.g. Robolectric.buildService(Subclass.class, intent)
// .create().startCommand(0, 1)); it reaches onMessageReceived on the calling thread.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
