// Stand-in for the OPPO/heytap push SDK (com.heytap.msp.push, not served): the app's data message service; the
// client starts it with a message (HeytapPushManager.deliverDataMessage) and it calls processMessage.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public static final String ACTION = "com.heytap.mcs.action.RECEIVE_MCS_MESSAGE";
    public static final String EXTRA_TITLE = "heytap_title";
    public static final String EXTRA_CONTENT = "heytap_content";

    /**
     * Default handling: nothing beyond receiving the message.
     */
    public void processMessage(Context context, DataMessage dataMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_CONTENT)) {
            processMessage(this, new DataMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
