package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.chat.ChatActivityLifecycleCallback;

/**
 * After consent: the IM's reaction to the app going to the background and coming back.
 */
public class ChatLifecycleInit {
    public static void init(Application app) {
        app.registerActivityLifecycleCallbacks(new ChatActivityLifecycleCallback());
    }
}
