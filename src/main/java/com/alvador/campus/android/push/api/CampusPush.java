/*
 * Picks one vendor push implementation for the device, keeps it as a process-wide singleton, and
 * holds the callback that the implementations report tokens to. getPushAgent probes the Honor SDK
 * first, then the manufacturer string, then the vivo and OPPO SDKs. The vivo probe initializes the
 * vivo client as a side effect, and ViVoPush shares that setup through initViVoSDK.
 * setPushAgentCallback must be called before an implementation's init, because the token handlers
 * call the stored callback directly when a token arrives.
 */
package com.alvador.campus.android.push.api;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alvador.campus.android.push.honor.HonorPush;
import com.alvador.campus.android.push.huawei.HuaWeiPush;
import com.alvador.campus.android.push.interfaces.ICampusPush;
import com.alvador.campus.android.push.interfaces.IPushAgentCallback;
import com.alvador.campus.android.push.oppo.OppoPush;
import com.alvador.campus.android.push.vivo.ViVoPush;
import com.alvador.campus.android.push.xiaomi.MiPush;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;

public class CampusPush {
    /**
     * volatile lets a thread that skips the lock see the fully built instance written inside it.
     */
    private static volatile ICampusPush instance;
    private static IPushAgentCallback pushAgentCallback;

    private CampusPush() {
    }

    /**
     * Double-checked locking where the first matching branch wins, so a device that passes the
     * Honor SDK check gets HonorPush even if its manufacturer matches a later brand; if nothing
     * matches, instance stays null, and each later call probes again and may return null.
     */
    public static ICampusPush getPushAgent(Application app) {
        if (instance == null) {
            synchronized (CampusPush.class) {
                if (instance == null) {
                    if (isSupportHonor(app)) {
                        instance = new HonorPush();
                    } else if (isSupport("xiaomi")) {
                        instance = new MiPush();
                    } else if (isSupport("huawei") || isSupport("honor") || isSupport("ptac")) {
                        instance = new HuaWeiPush();
                    } else if (isViVoSupport(app)) {
                        instance = new ViVoPush();
                    } else if (isSupportOppo(app)) {
                        instance = new OppoPush();
                    }
                }
            }
        }
        return instance;
    }

    public static IPushAgentCallback getPushAgentCallback() {
        return pushAgentCallback;
    }

    public static void setPushAgentCallback(IPushAgentCallback pushAgentCallback) {
        CampusPush.pushAgentCallback = pushAgentCallback;
    }

    /**
     * Lets initViVoSDK run PushClient.initialize only until it succeeds; a VivoPushException
     * leaves it false, so the next call tries again.
     */
    private static boolean isViVoInit = false;

    public static void initViVoSDK(Context app) {
        if (isViVoInit)
            return;
        try {
            PushConfig config = new PushConfig.Builder()
                    .agreePrivacyStatement(true)
                    .build();
            PushClient.getInstance(app).initialize(config);
            isViVoInit = true;
        } catch (VivoPushException e) {
            AppLogger.logException(e);
        }
    }

    // 判断设备是否为目标品牌
    public static boolean isSupport(String brand) {
        if (TextUtils.isEmpty(brand))
            return false;
        // The comparison ignores case, so a manufacturer string of "Xiaomi" matches
        // isSupport("xiaomi").
        return brand.equalsIgnoreCase(Build.MANUFACTURER);
    }

    // 判断设备是否支持Push
    public static boolean isSupportHonor(Application app) {
        return HonorPushClient.getInstance().checkSupportHonorPush(app);
    }

    public static boolean isViVoSupport(Context app) {
        if (app == null) return false;
        // The client is initialized before it is queried, so reaching this check during selection
        // initializes the vivo SDK even when the answer is false.
        initViVoSDK(app);
        return PushClient.getInstance(app).isSupport();
    }

    public static boolean isSupportOppo(Application app) {
        return HeytapPushManager.isSupportPush(app);
    }
}
