package com.alvador.campus.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvador.campus.android.utils.io.IoUtils;
import com.alvador.campus.android.utils.logging.AppLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * Static helpers for process checks, shell commands, version lookups and installed-package checks.
 */
public class AppUtils2 {

    private static String TAG = "AppUtils";

    /**
     * 返回 true 表示运行的是主进程
     */
    public static boolean isMainProcess() {
        // While AppUtils.shouldShowPrivacy() is true, this reports main process without looking at
        // the process name.
        if (AppUtils.shouldShowPrivacy()){
            return true;
        }
        String processName = IoUtils.getProcessName();
        // An unknown process name is also treated as the main process.
        if (processName == null) {
            return true;
        }

        // Only an exact match on this package name counts; a process named with a ":suffix"
        // returns false.
        if (processName.equals("com.alvador.campus.android.app")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the command's standard output with line breaks dropped, e.g. lines "a" and "b" give
     * "ab". Returns null if the process cannot start or reading fails.
     */
    public static String execCommand(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            AppLogger.error(TAG, e);
        }
        if (process == null) return null;
        try (InputStream inputStream = process.getInputStream();
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Throwable t) {
            AppLogger.error(TAG, t);
        } finally {
            // The process is destroyed after reading, whether or not reading succeeded.
            process.destroy();
        }
        return null;
    }

    /**
     * Returns this app's versionName, or "" if the package lookup fails.
     */
    public static String getVersionName() {
        Context context = AppUtils.getApplication();
        String packageName = AppUtils.getApplication().getPackageName();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.error(TAG, e);
        }
        return "";
    }

    /**
     * Returns null on non-Harmony systems; on Harmony it tries the system property first, then
     * falls back to running getprop.
     */
    public static String getPlatformVersion() {
        String platformVersion = null;
        if (isHarmonyOs()) {
            platformVersion = getSystemProperty("hw_sc.build.platform.version", "");
            if (TextUtils.isEmpty(platformVersion)) {
                platformVersion = execCommand("getprop hw_sc.build.platform.version");
            }
        }
        return platformVersion;
    }

    /**
     * Reads android.os.SystemProperties.get through reflection; an empty result or any error gives
     * defaultValue.
     */
    private static String getSystemProperty(String propName, String defaultValue) {
        String property;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            property = (String) method.invoke(spClz, propName);
            if (TextUtils.isEmpty(property)) {
                property = defaultValue;
            }
        } catch (Throwable e) {
            property = defaultValue;
        }
        return property;
    }

    /**
     * 检查某个APP是否安装
     *
     * @param pkgName 包名
     * @return 已安装 true 反之 false
     */
    public static boolean isAppInstalled(@NonNull final String pkgName) {
        boolean installed = false;
        final PackageManager packageManager = AppUtils.getApplication().getPackageManager();
        try {
            // A NameNotFoundException means not installed; other exceptions are not caught here.
            final ApplicationInfo info = packageManager.getApplicationInfo(pkgName, 0);
            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    /**
     * 判断系统是否是鸿蒙
     *
     * @return true--是鸿蒙 , false---非鸿蒙
     */
    private static boolean isHarmonyOs() {
        // Any failure to load or call BuildEx counts as not Harmony.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return null != osBrand && "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
}
