package app.router;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Build glue, not first-commit code. ARouter finds the route tables its annotation processor generated
 * (com.alibaba.android.arouter.routes.ARouter$$Root$$&lt;module&gt;, ...$$Providers$$..., ...$$Interceptors$$...)
 * by scanning the APK's dex files, which a JVM host such as Robolectric does not have. The arouter-register
 * Gradle plugin instead registers them by class name through LogisticsCenter.register; this does the same.
 * Call it once before ARouter.init.
 */
public final class RouteMapRegistrar {

    private static final String TAG = "RouteMapRegistrar";
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes.ARouter$$";
    /** The app's module (-AAROUTER_MODULE_NAME) and the ARouter API's own tables (interceptor service). */
    private static final String[] MODULES = {"app", "arouterapi"};
    private static final String[] KINDS = {"Root", "Providers", "Interceptors"};

    private RouteMapRegistrar() {
    }

    public static void register() {
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : MODULES) {
                for (String kind : KINDS) {
                    String className = ROUTES_PACKAGE + kind + "$$" + module;
                    try {
                        Class.forName(className);
                    } catch (ClassNotFoundException e) {
                        continue;
                    }
                    register.invoke(null, className);
                }
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "route tables not registered", e);
        }
    }
}
