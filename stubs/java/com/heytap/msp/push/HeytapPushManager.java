// Stand-in for the OPPO/heytap push SDK (com.heytap.msp.push, not served): the device's push client. Support = an
// OPPO / realme / OnePlus device (Build.MANUFACTURER); register answers onRegister with the register id (made once per
// install, kept in the app's preferences); deliverDataMessage starts the app's data message service with a message.
package com.heytap.msp.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import java.util.UUID;

public class HeytapPushManager {

    private static boolean initialized;

    public static void init(Context context, boolean needLog) {
        initialized = true;
    }

    public static boolean isSupportPush(Context context) {
        String manufacturer = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(manufacturer) || "realme".equalsIgnoreCase(manufacturer)
                || "oneplus".equalsIgnoreCase(manufacturer);
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String packageName = context.getPackageName();
        if (!initialized) {
            callback.onError(-2, "not initialized", packageName, null);
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(-1, null, packageName, null);
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("heytap_push_standin", Context.MODE_PRIVATE);
        String registerId = sp.getString("registerId", null);
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID();
            sp.edit().putString("registerId", registerId).apply();
        }
        callback.onRegister(0, registerId, packageName, null);
    }

    public static void deliverDataMessage(Context context, DataMessage message) {
        Intent intent = new Intent(DataMessageCallbackService.ACTION).setPackage(context.getPackageName());
        intent.putExtra(DataMessageCallbackService.EXTRA_TITLE, message.getTitle());
        intent.putExtra(DataMessageCallbackService.EXTRA_CONTENT, message.getContent());
        context.startService(intent);
    }
}
