/*
 * Service the Honor SDK calls with new tokens and data messages; both hooks are empty, so tokens
 * reach the app only through HonorPush's getPushToken request.
 */
package com.alvador.campus.android.push.honor;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class HonorPushMessageService extends HonorMessageService {
    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(HonorPushDataMsg pushMessage) {
    }
}
