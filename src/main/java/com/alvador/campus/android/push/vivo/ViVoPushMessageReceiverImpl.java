/*
 * Receiver the vivo SDK calls for notification clicks and registration IDs. A click logs the
 * message parameters as JSON, and a new registration ID is logged too; neither reaches the shared
 * callback.
 */
package com.alvador.campus.android.push.vivo;

import android.content.Context;

import com.alvador.campus.android.utils.logging.AppLogger;
import com.alvador.campus.android.utils.GsonUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class ViVoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        // Exceptions from reading or serializing the parameters are caught and logged, so the SDK
        // callback does not throw.
        try {
            Map<String, String> params = msg.getParams();
            if (params != null) {
                String msgId = params.get("msgId");
            }
            // A null parameter map is logged as an empty string.
            AppLogger.debugWithTag("PushMessageReceiver", "PushOriginData_VIVO==> " + (params == null ? "" : GsonUtils.toJson(params)));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
        AppLogger.debug("vivo register success " + s);
    }
}
