// Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served): the device's push client. Support = an Honor
// device (Build.MANUFACTURER); the push token is made once per install and kept in the app's preferences;
// deliverDataMessage hands a data message to the app's HonorMessageService as the device service would.
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private Context context;
    private boolean notificationCenterOn = true;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
        this.context = context.getApplicationContext();
        if (autoInitToken) {
            Intent intent = new Intent(HonorMessageService.ACTION).setPackage(this.context.getPackageName());
            intent.putExtra(HonorMessageService.EXTRA_TOKEN, token(this.context));
            this.context.startService(intent);
        }
    }

    public boolean checkSupportHonorPush(Context context) {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (context == null) {
            callback.onFailure(8001000, "push client not initialized");
            return;
        }
        callback.onSuccess(token(context));
    }

    public void turnOnNotificationCenter(HonorPushCallback<Void> callback) {
        notificationCenterOn = true;
        callback.onSuccess(null);
    }

    public void turnOffNotificationCenter(HonorPushCallback<Void> callback) {
        notificationCenterOn = false;
        callback.onSuccess(null);
    }

    public boolean isNotificationCenterOn() {
        return notificationCenterOn;
    }

    /**
     * The device service receiving a data message for this app: starts the app's HonorMessageService with it.
     */
    public static void deliverDataMessage(Context context, HonorPushDataMsg msg) {
        Intent intent = new Intent(HonorMessageService.ACTION).setPackage(context.getPackageName());
        intent.putExtra(HonorMessageService.EXTRA_DATA, msg.getData());
        context.startService(intent);
    }

    static String token(Context context) {
        SharedPreferences sp = context.getSharedPreferences("honor_push_standin", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = "honor-" + UUID.randomUUID();
            sp.edit().putString("token", token).apply();
        }
        return token;
    }
}
