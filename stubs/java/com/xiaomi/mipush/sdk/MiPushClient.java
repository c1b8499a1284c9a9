// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served): the device's push service. registerPush
// answers with a "register" command result carrying the registration id (made once per install, kept in the app's
// preferences); notificationArrived / notificationClicked deliver a message to the app's PushMessageReceiver. All
// go out as broadcasts to this package (action PushMessageReceiver.ACTION).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, 70000001L, null);
        } else {
            result = new MiPushCommandMessage(COMMAND_REGISTER, 0L,
                    Collections.singletonList(regId(context)));
        }
        deliver(context, PushMessageReceiver.TYPE_COMMAND, result);
    }

    public static void notificationArrived(Context context, MiPushMessage message) {
        deliver(context, PushMessageReceiver.TYPE_ARRIVED, message);
    }

    public static void notificationClicked(Context context, MiPushMessage message) {
        deliver(context, PushMessageReceiver.TYPE_CLICKED, message);
    }

    private static void deliver(Context context, String type, Serializable message) {
        Intent intent = new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_TYPE, type);
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static String regId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mipush_standin", Context.MODE_PRIVATE);
        String regId = sp.getString("regId", null);
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID();
            sp.edit().putString("regId", regId).apply();
        }
        return regId;
    }
}
