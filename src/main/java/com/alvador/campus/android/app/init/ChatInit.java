package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.chat.ChatManager;
import com.hyphenate.push.EMPushConfig;

/**
 * After consent: the IM SDK (its push settings carry the app context).
 */
public class ChatInit {
    public static void init(Application app) {
        ChatManager.getInstance().init(app, new EMPushConfig.Builder(app));
    }
}
