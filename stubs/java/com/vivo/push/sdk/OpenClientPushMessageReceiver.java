// Stand-in for the vivo push SDK (com.vivo.push, not served): the app's receiver; PushClient broadcasts the reg id and
// notification clicks to it (action ACTION, this package) and onReceive calls the matching method.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "vivo_reg_id";
    public static final String EXTRA_CLICKED = "vivo_clicked_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REG_ID)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        }
        if (intent.hasExtra(EXTRA_CLICKED)) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) intent.getSerializableExtra(EXTRA_CLICKED));
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
