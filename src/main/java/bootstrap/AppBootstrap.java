package bootstrap;

import com.alvador.campus.android.utils.ActivityStackUtils;
import com.alvador.campus.android.utils.AppUtils;

/**
 * Process bootstrap run by AppUtils.init once the Application is known: installs the activity
 * tracking that AppUtils.getContext() and ActivityStackManager read.
 */
public final class AppBootstrap {

    private AppBootstrap() {
    }

    public static void install() {
        ActivityStackUtils.register(AppUtils.getApplication());
    }
}
