/*
 * Decides whether a Context is still backed by a usable Activity, so PictureHelper's crop image
 * engine can skip Glide loads for finishing or destroyed screens.
 */
package com.alvador.campus.android.utils.picture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity helper.
 */
public class ActivityUtil {

    /**
     * Anything that is neither an Activity nor a wrapper directly around one counts as alive. The
     * Activity check comes first because an Activity is itself a ContextWrapper.
     */
    public static boolean isContextAlive(Context context) {
        boolean aliveStatus = true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            aliveStatus = !isActivityDestroyed(activity);

        } else if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) wrapper.getBaseContext();
                aliveStatus = !isActivityDestroyed(activity);
            }
        }
        return aliveStatus;
    }


    private static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
