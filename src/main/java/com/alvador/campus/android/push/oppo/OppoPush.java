/*
 * OPPO (HeyTap) push implementation: init initializes HeytapPushManager and then registers with
 * the app key and secret, and an anonymous result service receives the outcome. A successful
 * registration's register ID becomes the token reported to the shared callback tagged "OppoPush".
 * Unregister and error results are only logged, and the status and push-time callbacks do nothing.
 */
package com.alvador.campus.android.push.oppo;

import android.app.Application;
import android.util.Log;

import com.alvador.campus.android.push.api.CampusPush;
import com.alvador.campus.android.push.interfaces.ICampusPush;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

public class OppoPush implements ICampusPush {
    public static final String APP_ID = "YOUR_OPPO_APP_ID";
    public static final String APP_SECRET = "YOUR_OPPO_APP_SECRET";
    public static final String APP_KEY = "YOUR_OPPO_APP_KEY";

    @Override
    public void init(Application app) {
        AppLogger.debugWithTag("OppoPush", "init");

        HeytapPushManager.init(app, true);

        // Registration is asynchronous, so init returns before onRegister runs and no token exists
        // yet at that point.
        HeytapPushManager.register(app, APP_KEY, APP_SECRET, new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerID, String packageName, String callbackParameter) {
                // Only a successful registration with a register ID is passed on; other results are logged.
                // setPushAgentCallback must have been called first.
                if (responseCode != 0 || registerID == null || registerID.isEmpty()) {
                    // For example, responseCode 0 with an empty registerID still counts as a
                    // failure and is logged with code 0.
                    Log.e("TAG", "onRegister failed responseCode = " + responseCode);
                    return;
                }
                CampusPush.getPushAgentCallback().onToken(registerID, OppoPush.class.getSimpleName());
            }

            @Override
            public void onUnRegister(int responseCode, String packageName, String callbackParameter) {
                Log.e("TAG", "onUnRegister " + responseCode);
            }

            @Override
            public void onError(int errorCode, String message, String packageName, String callbackParameter) {
                // Errors are only logged, and registration is not retried here.
                Log.e("TAG", "onError errorCode = " + errorCode + "  message = " + message);
            }

            // No status query is made in this class, so these empty bodies exist only to satisfy
            // ICallBackResultService.
            @Override
            public void onGetPushStatus(int responseCode, int packageName) {

            }

            @Override
            public void onGetNotificationStatus(int responseCode, int callbackParameter) {

            }

            @Override
            public void onSetPushTime(int responseCode, String callbackParameter) {

            }
        });
    }

}
