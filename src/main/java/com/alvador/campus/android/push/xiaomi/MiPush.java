/*
 * Xiaomi push implementation: init registers with the MiPush client using the app ID and key, and
 * the token arrives later in MiPushMessageReceiver.
 */
package com.alvador.campus.android.push.xiaomi;

import android.app.Application;

import com.alvador.campus.android.push.interfaces.ICampusPush;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPush implements ICampusPush {
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    @Override
    public void init(Application app) {
        AppLogger.debugWithTag("MiPush", "init");

        // A null app returns right after the log line, so nothing is registered.
        if (app == null)
            return;

        MiPushClient.registerPush(app, APP_ID, APP_KEY);
    }
}
