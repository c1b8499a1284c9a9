/*
 * Installs a push callback that only logs each token and notification click under the tag
 * CampusPush, then asks CampusPush for this app's agent and initialises it. The callback is set
 * first, so it is already in place when init runs. A null agent means nothing is registered and no
 * error is raised.
 */
package com.alvador.campus.android.app.init;

import android.app.Application;

import com.alvador.campus.android.push.api.CampusPush;
import com.alvador.campus.android.push.interfaces.ICampusPush;
import com.alvador.campus.android.push.interfaces.IPushAgentCallback;
import com.alvador.campus.android.utils.logging.AppLogger;

/**
 * After consent: registers with the push channel of this device's vendor (none on other devices).
 */
public class PushInit {
    public static void init(Application app) {
        CampusPush.setPushAgentCallback(new IPushAgentCallback() {
            @Override
            public void onToken(String token, String from) {
                AppLogger.debugWithTag("CampusPush", from + " token " + token);
            }

            @Override
            public void onNotificationClick(String message, String from) {
                AppLogger.debugWithTag("CampusPush", from + " notification " + message);
            }
        });
        ICampusPush agent = CampusPush.getPushAgent(app);
        if (agent != null) {
            agent.init(app);
        }
    }
}
