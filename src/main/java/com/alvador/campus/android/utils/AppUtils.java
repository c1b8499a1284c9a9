package com.alvador.campus.android.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.alvador.campus.android.utils.CacheStore;

import bootstrap.AppBootstrap;

public final class AppUtils {

    private static Application application;

    private static long startTimeMillis;
    private static long startNanoTime;
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;

    private static boolean debug;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wall-clock time at init plus elapsed monotonic time, so later changes to the device clock do
     * not affect it. Example: init at 1,000,000 ms followed by 2.5e9 ns gives 1,002,500. Before
     * init both bases are zero.
     */
    public static long getSyncTimeMillis() {
        long millis = (long) ((System.nanoTime() - startNanoTime) / 1e6);
        return startTimeMillis + millis;
    }

    public static void setDebug(boolean debug) {
        AppUtils.debug = debug;
    }

    /**
     * If init was never called, falls back to reflection and runs init.
     */
    public static Application getApplication() {
        if (application != null) {
            return application;
        }

        Application app = getApplicationByReflection();
        init(app);
        return app;
    }

    /**
     * Reads the current Application through ActivityThread. Any failure or a null result ends in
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

    /**
     * Prefers the top activity, otherwise falls back to the Application.
     */
    public static Context getContext() {
        if (ActivityStackUtils.getTopActivity() == null) {
            return AppUtils.getApplication();
        }
        return ActivityStackUtils.getTopActivity();
    }

    public static volatile boolean initialized = false;
    /**
     * Only the first call while application is null does any work. Later calls are ignored, even
     * with a different app. A null app is resolved through reflection.
     */
    public static void init(Application app) {

        if (application == null) {
            if (app == null) {
                application = getApplicationByReflection();
            } else {
                application = app;
            }

            AppBootstrap.install();
            // Screen size and density are captured once here and not refreshed afterwards.
            DisplayMetrics metrics = application.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            screenDensity = metrics.density;

            initialized = true;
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
        // Defaults to true when no value has been stored.
        return CacheStore.getMultiProcess().getBoolean("needShowPrivacy", true);
    }

    /**
     * Runs synchronously on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        // Always posted, even when called on the main thread.
        mainHandler.postDelayed(task, delayMillis);
    }
}
