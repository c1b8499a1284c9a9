/*
 * Receiver the MiPush SDK calls for notifications, command results and registration results. It
 * logs the content of clicked notifications and reports the registration result to the shared
 * callback. The arrival and command hooks only defer to the base class.
 */
package com.alvador.campus.android.push.xiaomi;

import android.content.Context;
import android.util.Log;

import com.alvador.campus.android.push.api.CampusPush;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        Log.e("TAG", "message = " + message.getContent());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first command argument is what gets reported as the token; a null or empty argument
        // list gives null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Only a register command with result code 0 reports; any other code is dropped
            // without logging.
            if (message.getResultCode() == 0) {
                // cmdArg1 can still be null here if the argument list was empty, and it is passed
                // on unchanged.
                CampusPush.getPushAgentCallback().onToken(cmdArg1, MiPush.class.getSimpleName());
            }
        }
    }
}
