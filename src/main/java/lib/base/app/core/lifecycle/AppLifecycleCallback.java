package lib.base.app.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alvador.campus.android.utils.ActivityStackManager;

/**
 * Activity callbacks that report when the app as a whole comes to the foreground (true: the first
 * activity started) or goes to the background (false: the last one stopped). The count of started
 * activities is ActivityStackManager's, which the tracking installed by AppUtils.init updates
 * before these callbacks run, so a callback registered late still sees the activities already
 * started.
 */
public class AppLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public void onForegroundChanged(boolean change) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (ActivityStackManager.getInstance().loadRefCount() == 1) {
            onForegroundChanged(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (ActivityStackManager.getInstance().isRefCountZero()) {
            onForegroundChanged(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
