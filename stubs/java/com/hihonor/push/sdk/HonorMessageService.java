// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served): the app's push service; the client starts it
// with a new token or a data message (HonorPushClient.deliverDataMessage) and it calls onNewToken / onMessageReceived.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    public static final String ACTION = "com.hihonor.push.action.MESSAGING_EVENT";
    static final String EXTRA_TOKEN = "honor_push_token";
    static final String EXTRA_DATA = "honor_push_data";

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOKEN)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            }
            if (intent.hasExtra(EXTRA_DATA)) {
                onMessageReceived(new HonorPushDataMsg(intent.getStringExtra(EXTRA_DATA)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
