package com.alvador.campus.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the live activities in the order they were last brought forward, the top one last. The
 * same callbacks feed ActivityStackManager: its stack on create/destroy, its reference count on
 * start/stop.
 */
public class ActivityStackUtils {

    private static final LinkedList<Activity> activities = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
            ActivityStackManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            moveToTop(activity);
            ActivityStackManager.getInstance().incRefCount();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ActivityStackManager.getInstance().decRefCount();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            ActivityStackManager.getInstance().removeActivity(activity);
        }
    };

    /**
     * Called once, from AppUtils.init through AppBootstrap.install.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private static void moveToTop(Activity activity) {
        if (activities.peekLast() != activity) {
            activities.remove(activity);
            activities.addLast(activity);
        }
    }

    /**
     * The most recently brought forward activity that is not finishing, or null.
     */
    public static Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public static Activity getTop() {
        return getTopActivity();
    }

    /**
     * A copy, so callers may finish activities while walking it.
     */
    public static List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }
}
