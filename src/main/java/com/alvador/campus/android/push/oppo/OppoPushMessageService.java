/*
 * Compatible-variant data-message service that forwards each message to its base class, passing
 * the application context instead of the context it received.
 */
package com.alvador.campus.android.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class OppoPushMessageService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context.getApplicationContext(), dataMessage);
    }
}
