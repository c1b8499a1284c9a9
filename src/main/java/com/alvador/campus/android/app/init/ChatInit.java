package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.chat.ChatActivityLifecycleCallback;
import com.alvador.campus.android.chat.ChatManager;
import com.alvador.campus.android.chat.ChatSessionManager;
import com.alvador.campus.android.common.event.LoginEvent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.push.EMPushConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * After consent: the IM SDK and its foreground/background handling; an in-app login signs in to
 * IM as ChatManager.init does for a user logged in at start, a logout signs out of it.
 */
public class ChatInit {
    public static void init(Application app) {
        ChatManager.getInstance().init(app, new EMPushConfig.Builder(app));
        app.registerActivityLifecycleCallbacks(new ChatActivityLifecycleCallback());
        EventBus.getDefault().register(new ChatInit());
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event.isLogin) {
            ChatSessionManager.loginIM(false);
        } else {
            EMClient.getInstance().logout(true);
        }
    }
}
