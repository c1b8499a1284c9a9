/*
 * Fetches the HMS push token on a pool thread and passes it on to the shared callback, tagged
 * "HuaWeiPush", when it is not empty.
 */
package com.alvador.campus.android.push.huawei;

import android.app.Application;
import android.text.TextUtils;

import com.alvador.campus.android.push.api.CampusPush;
import com.alvador.campus.android.push.interfaces.ICampusPush;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.ThreadPoolManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

public class HuaWeiPush implements ICampusPush {
    private static final String APP_ID = "YOUR_HUAWEI_APP_ID";

    @Override
    public void init(Application app) {
        AppLogger.debugWithTag("HuaWeiPush", "init");
        // The token request runs on the shared executor, so init returns at once and any token is
        // reported later from the pool thread.
        ThreadPoolManager.getInstance().getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String token = HmsInstanceId.getInstance(app).getToken(APP_ID, "HCM");
                    // An empty token is skipped without logging and without a retry.
                    if (!TextUtils.isEmpty(token)) {
                        CampusPush.getPushAgentCallback().onToken(token, HuaWeiPush.class.getSimpleName());
                    }
                } catch (ApiException e) {
                    // On ApiException the failure is logged, and no token is reported for this
                    // init call.
                    AppLogger.logException(e);
                }
            }
        });
    }
}
