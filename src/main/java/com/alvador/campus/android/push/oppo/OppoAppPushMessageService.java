/*
 * HeyTap data-message service that adds nothing of its own: each message goes straight to the base
 * class with the context it was given.
 */
package com.alvador.campus.android.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoAppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}
