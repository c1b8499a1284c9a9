package com.alvador.campus.android.app;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvador.campus.android.app.init.ChatInit;
import com.alvador.campus.android.app.init.ChatLifecycleInit;
import com.alvador.campus.android.app.init.NetworkInit;
import com.alvador.campus.android.app.init.PartnerInit;
import com.alvador.campus.android.app.init.PushInit;
import com.alvador.campus.android.app.init.StorageInit;
import com.alvador.campus.android.app.init.WebViewInit;
import com.alvador.campus.android.utils.AppUtils;

import app.avatar.AnonymousAvatars;

import java.lang.reflect.Method;

/**
 * The app's Application: the start chain. Local set-up runs on every start; the SDK inits that
 * reach the network or the device wait until the user has agreed to the privacy policy (at an
 * earlier start, or in HomeActivity's PrivacyDialog).
 * <p>
 * The steps that live in other areas are classes of com.alvador.campus.android.app.init, each
 * with a static init(Application).
 */
public class CampusApplication extends Application {

    private static final String TAG = "CampusApplication";

    /**
     * Route tables that arouter-compiler generates per module (this app's module is "app", see
     * pom.xml; "arouterapi" is ARouter's own). Without the Gradle plugin ARouter finds them by
     * scanning the APK's dex files; LogisticsCenter.register is the method that plugin calls, so
     * they are handed over through it, before ARouter.init.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    private static boolean consentInitsDone;

    @Override
    public void onCreate() {
        super.onCreate();
        // application holder, activity tracking, screen metrics
        AppUtils.init(this);
        // storage (and what is kept there: debug switch, logger, server host), then the request stack
        StorageInit.init(this);
        NetworkInit.init(this);
        // routes are needed by the first screen already (minor mode)
        initRouter(this);
        // privacy gate
        if (!AppUtils.shouldShowPrivacy()) {
            initAfterConsent(this);
        }
    }

    private static void initRouter(Application app) {
        if (AppUtils.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                // register logs a missing class through ARouter's logger, which exists only
                // after init: hand over only the tables that were generated
                try {
                    Class.forName(table);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "route tables", e);
        }
        ARouter.init(app);
    }

    /**
     * The inits that need the user's consent. Runs once per process: from onCreate when the
     * consent was given before, or from HomeActivity right after the user agrees.
     */
    public static void initAfterConsent(Application app) {
        if (consentInitsDone) {
            return;
        }
        consentInitsDone = true;
        PartnerInit.init(app);
        WebViewInit.init(app);
        ChatInit.init(app);
        ChatLifecycleInit.init(app);
        PushInit.init(app);
        AnonymousAvatars.refreshAvatarsIfNeeded();
    }
}
