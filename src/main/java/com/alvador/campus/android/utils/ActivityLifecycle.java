package com.alvador.campus.android.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Callbacks tied to the life of one Activity (see ActivityHook).
 */
public final class ActivityLifecycle {

    public interface ActivityCallback {
        void onActivity(@NonNull Activity activity);
    }

    private ActivityLifecycle() {
    }
}
