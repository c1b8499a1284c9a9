package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.chat.ChatActivityLifecycleCallback;
import com.alvador.campus.android.chat.ChatManager;
import com.alvador.campus.android.push.oppo.OppoPush;
import com.alvador.campus.android.push.xiaomi.MiPush;
import com.hyphenate.push.EMPushConfig;

/**
 * After consent: the IM SDK with the vendor push channels it may use, and its foreground/background
 * handling.
 */
public class ChatInit {
    public static void init(Application app) {
        EMPushConfig.Builder pushConfig = new EMPushConfig.Builder(app)
                .enableMiPush(MiPush.APP_ID, MiPush.APP_KEY)
                .enableOppoPush(OppoPush.APP_KEY, OppoPush.APP_SECRET)
                .enableVivoPush()
                .enableHWPush();
        ChatManager.getInstance().init(app, pushConfig);
        app.registerActivityLifecycleCallbacks(new ChatActivityLifecycleCallback());
    }
}
