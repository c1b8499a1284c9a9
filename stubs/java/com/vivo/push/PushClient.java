// Stand-in for the vivo push SDK (com.vivo.push, not served): the device's push client. Support = a vivo device
// (Build.MANUFACTURER); initialize needs the privacy statement agreed; turnOnPush answers state 0 and broadcasts the
// reg id (made once per install, kept in the app's preferences) to the app's OpenClientPushMessageReceiver;
// notificationClicked delivers a click to that receiver.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {

    private static PushClient instance;

    private final Context context;
    private boolean initialized;
    private boolean pushOn;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null || !config.isAgreePrivacyStatement()) {
            throw new VivoPushException("privacy statement not agreed");
        }
        initialized = true;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The listener is called on the caller's thread, before the broadcast is sent.
     */
    public void turnOnPush(IPushActionListener listener) {
        if (!initialized) {
            listener.onStateChanged(101);
            return;
        }
        pushOn = true;
        listener.onStateChanged(0);
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId());
        context.sendBroadcast(intent);
    }

    public void getRegId(IPushQueryActionListener listener) {
        // pushOn lives only in this object, so in a new process getRegId fails until turnOnPush
        // has run again.
        if (!pushOn) {
            listener.onFail(101);
            return;
        }
        listener.onSuccess(regId());
    }

    public void notificationClicked(UPSNotificationMessage message) {
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(OpenClientPushMessageReceiver.EXTRA_CLICKED, message);
        context.sendBroadcast(intent);
    }

    private String regId() {
        SharedPreferences sp = context.getSharedPreferences("vivo_push_standin", Context.MODE_PRIVATE);
        String regId = sp.getString("regId", null);
        if (regId == null) {
            regId = "vivo-" + UUID.randomUUID();
            sp.edit().putString("regId", regId).apply();
        }
        return regId;
    }
}
