/*
 * vivo push implementation: init makes sure the shared vivo SDK setup in CampusPush has run and
 * turns push on. Only when the state change reports 0 does it ask for the registration ID, which
 * is reported as the token tagged "ViVoPush". open turns push on again but ignores the resulting
 * state.
 */
package com.alvador.campus.android.push.vivo;

import android.app.Application;
import android.util.Log;

import com.alvador.campus.android.push.api.CampusPush;
import com.alvador.campus.android.push.interfaces.ICampusPush;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushQueryActionListener;

public class ViVoPush implements ICampusPush {
    @Override
    public void init(Application app) {
        AppLogger.debugWithTag("ViVoPush", "init");

        // If getPushAgent's vivo probe already initialized the client, this call returns without
        // doing anything.
        CampusPush.initViVoSDK(app);

        PushClient.getInstance(app).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // Any nonzero state skips the ID request, so the token is not reported and nothing
                // is logged.
                if (state == 0) {
                    PushClient.getInstance(app).getRegId(new IPushQueryActionListener() {
                        @Override
                        public void onFail(Integer integer) {
                            // Only a fixed message is logged; the failure code passed in is not
                            // included.
                            Log.e("TAG", "Reg Failed");
                        }

                        @Override
                        public void onSuccess(String s) {
                            CampusPush.getPushAgentCallback().onToken(s, ViVoPush.class.getSimpleName());
                        }
                    });
                }
            }
        });
    }

    public void open(Application app) {
        PushClient.getInstance(app).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {

            }
        });
    }
}
