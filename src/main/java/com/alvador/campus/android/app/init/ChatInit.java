package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.chat.ChatActivityLifecycleCallback;
import com.alvador.campus.android.chat.ChatManager;
import com.hyphenate.push.EMPushConfig;

/**
 * After consent: the IM SDK and its foreground/background handling.
 */
public class ChatInit {
    public static void init(Application app) {
        ChatManager.getInstance().init(app, new EMPushConfig.Builder(app));
        app.registerActivityLifecycleCallbacks(new ChatActivityLifecycleCallback());
    }
}
