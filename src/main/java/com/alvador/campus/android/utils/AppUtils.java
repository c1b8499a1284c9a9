/*
 * Static access point for the Application and values fixed at startup. init stores the app,
 * resolving it through ActivityThread by reflection if none is given. It then runs
 * AppBootstrap.install, caches the screen metrics and pairs a wall-clock and a monotonic start
 * time. getApplication runs init on demand, so callers work even before explicit setup. The
 * remaining helpers cover main-thread dispatch, the main-process check, shell command output,
 * package lookups and the platform version read from system properties.
 */
package com.alvador.campus.android.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.alvador.campus.android.utils.CacheStore;
import com.alvador.campus.android.utils.io.IoUtils;
import com.alvador.campus.android.utils.logging.AppLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import bootstrap.AppBootstrap;

public class AppUtils {

    private static Application application;

    private static long startTimeMillis;
    private static long startNanoTime;
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;

    private static boolean debug;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static long getSyncTimeMillis() {
        // Wall-clock time at init plus the elapsed monotonic time, so later changes to the system
        // clock do not shift it. Example: started at 1,000,000 ms and 2.5e9 ns later this returns
        // 1,002,500.
        long millis = (long) ((System.nanoTime() - startNanoTime) / 1e6);
        return startTimeMillis + millis;
    }

    public static void setDebug(boolean debug) {
        AppUtils.debug = debug;
    }

    public static Application getApplication() {
        if (application != null) {
            return application;
        }

        // init assigns the static field, so later calls return at the first check.
        Application app = getApplicationByReflection();
        init(app);
        return app;
    }

    /**
     * Calls ActivityThread.currentActivityThread().getApplication() by reflection; the inner throw
     * is also caught, so every failure, including a null result, ends at the final
     * NullPointerException.
     */
    private static Application getApplicationByReflection() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (Exception ignore) { }
        throw new NullPointerException("u should init first");
    }

    public static Context getContext() {
        // Prefers the top activity as the context and falls back to the Application when no
        // activity is on top.
        if (ActivityStackUtils.getTopActivity() == null) {
            return AppUtils.getApplication();
        }
        return ActivityStackUtils.getTopActivity();
    }

    public static volatile boolean initialized = false;
    public static void init(Application app) {

        // Only the first call does any work; later calls are ignored, even if they pass a
        // different Application.
        if (application == null) {
            if (app == null) {
                application = getApplicationByReflection();
            } else {
                application = app;
            }

            AppBootstrap.install();
            DisplayMetrics metrics = application.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            screenDensity = metrics.density;

            initialized = true;
            // Records both clocks together so getSyncTimeMillis has one shared starting point.
            recordStartTime();

        }

    }

    private static void recordStartTime() {
        startTimeMillis = System.currentTimeMillis();
        startNanoTime = System.nanoTime();
    }

    public static boolean isDebug() {
        return debug;
    }


    public static boolean flag = false;
    public static boolean shouldShowPrivacy() {
        // A missing key reads as true, so a fresh install shows the privacy prompt.
        return CacheStore.getMultiProcess().getBoolean("needShowPrivacy", true);
    }

    public static void runOnUiThread(Runnable action) {
        // On the main thread the action runs inline before this returns; elsewhere it is queued
        // behind earlier main-looper messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        // Always posts, even from the main thread, so the task never runs inline.
        mainHandler.postDelayed(task, delayMillis);
    }

    private static String TAG = "AppUtils";

    /**
     * 返回 true 表示运行的是主进程
     */
    public static boolean isMainProcess() {
        // While the privacy prompt is still pending, this reports the main process without reading
        // the process name, and a null name also counts as main.
        if (AppUtils.shouldShowPrivacy()){
            return true;
        }
        String processName = IoUtils.getProcessName();
        if (processName == null) {
            return true;
        }

        if (processName.equals("com.alvador.campus.android.app")) {
            return true;
        }
        return false;
    }

    public static String execCommand(String command) {
        Process process = null;
        try {
            // A failure to start is only logged, and the null check below then returns null.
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
            // Lines are joined without separators, so output "a" then "b" gives "ab"; only stdout
            // is read, and the process is destroyed in finally.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Throwable t) {
            AppLogger.error(TAG, t);
        } finally {
            process.destroy();
        }
        return null;
    }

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
        // Returned when the package lookup fails.
        return "";
    }

    public static String getPlatformVersion() {
        String platformVersion = null;
        // Returns null when the OS is not Harmony; otherwise it tries the system property first
        // and falls back to getprop, whose result can still be null or empty.
        if (isHarmonyOs()) {
            platformVersion = getSystemProperty("hw_sc.build.platform.version", "");
            if (TextUtils.isEmpty(platformVersion)) {
                platformVersion = execCommand("getprop hw_sc.build.platform.version");
            }
        }
        return platformVersion;
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        String property;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            // The method is static, so the receiver passed to invoke is ignored; an empty value or
            // any throwable yields defaultValue.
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
            final ApplicationInfo info = packageManager.getApplicationInfo(pkgName, 0);
            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package the PackageManager cannot find counts as not installed.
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
        try {
            // Reads the OS brand through a vendor BuildEx class by reflection and matches
            // "harmony" case-insensitively; a missing class or any other throwable means false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return null != osBrand && "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
}
