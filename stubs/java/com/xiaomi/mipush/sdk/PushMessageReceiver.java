// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served): the app's receiver; MiPushClient broadcasts
// command results and messages to it (action ACTION, this package) and onReceive calls the matching method.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the type and message extras that MiPushClient puts on its broadcast and calls the matching
 * hook, ignoring unknown types; a register result goes to onCommandResult first, then
 * onReceiveRegisterResult.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_TYPE = "mipush_type";
    static final String EXTRA_MESSAGE = "mipush_message";
    static final String TYPE_CLICKED = "clicked";
    static final String TYPE_ARRIVED = "arrived";
    static final String TYPE_COMMAND = "command";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (TYPE_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        } else if (TYPE_ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if (TYPE_COMMAND.equals(type)) {
            MiPushCommandMessage commandMessage = (MiPushCommandMessage) message;
            onCommandResult(context, commandMessage);
            if (MiPushClient.COMMAND_REGISTER.equals(commandMessage.getCommand())) {
                onReceiveRegisterResult(context, commandMessage);
            }
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
