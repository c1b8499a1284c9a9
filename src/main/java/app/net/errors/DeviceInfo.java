/*
 * Collects device fields from Build into a string map and serialises it to JSON. Also creates
 * compact random identifiers.
 */
package app.net.errors;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.GsonUtils;

import java.util.Map;
import java.util.UUID;

public class DeviceInfo {
    /**
     * 获取设备信息。格式为JSON
     */
    public static String getDeviceInfo() {
        Map<String, String> map = new ArrayMap<>();

        map.put("brand", Build.BRAND);
        map.put("manufacturer", Build.MANUFACTURER);
        // Build.PRODUCT is used only when MODEL is null.
        map.put("name", (Build.MODEL == null ? Build.PRODUCT : Build.MODEL));

        String platformVersion = AppUtils.getPlatformVersion();
        if (!TextUtils.isEmpty(platformVersion)) {
            // A non-empty platform version replaces the OS release and gets a fixed prefix.
            map.put("system-version", "HarmonyOS " + platformVersion);
        } else {
            map.put("system-version", Build.VERSION.RELEASE);
        }
        return GsonUtils.toJson(map);
    }

    public static String generateUuid() {
        // A random UUID with its four dashes removed leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
