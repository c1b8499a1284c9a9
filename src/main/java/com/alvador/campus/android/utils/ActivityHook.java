/*
 * Runs caller code when one specific Activity instance is destroyed. It does this by adding an
 * application-wide lifecycle listener that ignores every other activity and removes itself once
 * its activity is destroyed.
 */
package com.alvador.campus.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs a callback when a given Activity is destroyed (once; the registration ends with it).
 */
public final class ActivityHook {

    /**
     * Single shared instance. The constructor is private, so callers go through INSTANCE.
     */
    public static final ActivityHook INSTANCE = new ActivityHook();

    private ActivityHook() {
    }

    /**
     * Each call adds its own listener to the Application, so registering the same activity twice
     * runs the callback twice. A listener stays registered until its activity's destroy event
     * arrives.
     */
    public void register(@NonNull final Activity activity, @NonNull final ActivityLifecycle.ActivityCallback callback) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(@NonNull Activity destroyed) {
                // Compares by identity, so another instance of the same Activity class does not
                // match, for example one recreated after a configuration change.
                if (destroyed == activity) {
                    // Unregisters before calling back. The listener is then gone even if the
                    // callback throws.
                    application.unregisterActivityLifecycleCallbacks(this);
                    callback.onActivity(destroyed);
                }
            }

            // The remaining lifecycle events are required by the interface and ignored.
            @Override
            public void onActivityCreated(@NonNull Activity a, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }
        });
    }
}
