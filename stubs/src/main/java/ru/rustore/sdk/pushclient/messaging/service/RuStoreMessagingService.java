// Stand-in for RuStoreMessagingService (ru.rustore.sdk:pushclient), which isn't served here: the base of the app's
// push service, which overrides the two callbacks.
package ru.rustore.sdk.pushclient.messaging.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage;

public abstract class RuStoreMessagingService extends Service {

    private static final String TAG = "RuStoreMessaging";

    public void onNewToken(String token) {
        Log.d(TAG, "new token, not handled by " + getClass().getName());
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "message " + message.getData() + " not handled by " + getClass().getName());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
