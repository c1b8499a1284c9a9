/*
 * Honor push implementation: init starts the Honor client and requests the push token
 * asynchronously, then forwards it to the shared callback tagged "HonorPush". turnOff and turnOn
 * switch the Honor notification center. Their results, like a token failure, go to empty callbacks
 * and are ignored.
 */
package com.alvador.campus.android.push.honor;

import android.app.Application;

import com.alvador.campus.android.push.api.CampusPush;
import com.alvador.campus.android.push.interfaces.ICampusPush;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;

public class HonorPush implements ICampusPush {

    @Override
    public void init(Application app) {
        AppLogger.debugWithTag("HonorPush", "init");

        HonorPushClient.getInstance().init(app, false);
        // 获取token并上报
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // The stored callback is called directly, so setPushAgentCallback has to run
                // before init.
                CampusPush.getPushAgentCallback().onToken(token, HonorPush.class.getSimpleName());
            }

            @Override
            public void onFailure(int code, String errorString) {
            }
        });
    }

    /**
     * 关闭通知中心
     */
    public void turnOff() {
        // The caller gets no signal whether the switch took effect.
        HonorPushClient.getInstance().turnOffNotificationCenter(new HonorPushCallback<Void>() {
            @Override
            public void onFailure(int code, String errorString) {
            }

            @Override
            public void onSuccess(Void aVoid) {
            }
        });
    }

    /**
     * 开启通知中心
     */
    public void turnOn() {
        HonorPushClient.getInstance().turnOnNotificationCenter(new HonorPushCallback<Void>() {
            @Override
            public void onFailure(int code, String errorString) {
            }

            @Override
            public void onSuccess(Void aVoid) {
            }
        });
    }
}
