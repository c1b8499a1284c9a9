package com.alvador.campus.android.app;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvador.campus.android.utils.ActivityStackManager;
import com.alvador.campus.android.utils.ActivityStackUtils;
import com.alvador.campus.android.utils.AppUtils;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Robolectric runs this in place of CampusApplication in every test (its Test&lt;Name&gt; rule).
 * Robolectric keeps static fields from one test to the next in a JVM, while the start chain sets
 * its process-wide state once per process: that state is cleared first (and the key-value stores
 * reopened), so every test starts the real chain afresh on its own Application and storage.
 */
public class TestCampusApplication extends CampusApplication {

    @Override
    public void onCreate() {
        set(AppUtils.class, "application", null);
        set(CampusApplication.class, "consentInitsDone", false);
        resetRouter();
        ((List<?>) get(ActivityStackUtils.class, "activities")).clear();
        reopenStores(this);
        super.onCreate();
        ActivityStackManager.getInstance().resetRefCount();
    }

    /**
     * KvStore opens its two stores once per process (prefix "app", see StorageInit): reopen them
     * on this Application's storage. Subclasses that write settings before the start call it first.
     */
    public static void reopenStores(Application app) {
        MMKV.initialize(app);
        set(forName("com.alvador.campus.android.utils.storage.KvStore$DefaultMmkvHolder"), "mmkv",
                MMKV.mmkvWithID("app_default"));
        set(forName("com.alvador.campus.android.utils.storage.KvStore$MultiProcessMmkvHolder"), "mmkv",
                MMKV.mmkvWithID("app_multi", MMKV.MULTI_PROCESS_MODE));
    }

    /**
     * ARouter inits once per JVM and keeps that first Application as the context it starts
     * activities from: let it init again on this test's Application.
     */
    static void resetRouter() {
        set(ARouter.class, "hasInit", false);
        set(forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
    }

    private static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
