package com.alvador.campus.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvador.campus.android.utils.ActivityStackManager;
import com.alvador.campus.android.utils.ActivityStackUtils;
import com.alvador.campus.android.utils.AppUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.net.client.ApiFactory;
import app.user.session.UserSession;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Robolectric runs this in place of CampusApplication in every test (its Test&lt;Name&gt; rule).
 * Robolectric keeps static fields from one test to the next in a JVM, while the start chain sets
 * its process-wide state once per process: that state is cleared first (and the key-value stores
 * reopened), so every test starts the real chain afresh on its own Application and storage.
 */
public class TestCampusApplication extends CampusApplication {

    @Override
    public void onCreate() {
        landFormerRequests();
        set(AppUtils.class, "application", null);
        set(CampusApplication.class, "consentInitsDone", false);
        resetRouter();
        // a former test's pages and init steps are still subscribed to the process-wide bus
        set(EventBus.class, "defaultInstance", null);
        ((List<?>) get(ActivityStackUtils.class, "activities")).clear();
        reopenStores(this);
        // a former test's login and IM session are not this test's
        UserSession.logout();
        EMClient.getInstance().logout(false);
        resetIm();
        super.onCreate();
        ActivityStackManager.getInstance().resetRefCount();
    }

    /**
     * A former test's requests still in flight would answer into this test (its school list into
     * the selected school, say): they land first, on the state of the test that sent them.
     */
    @SuppressWarnings("unchecked")
    private static void landFormerRequests() {
        Map<String, Retrofit> retrofits = (Map<String, Retrofit>) get(ApiFactory.class, "serviceCache");
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            int pending = 0;
            for (Retrofit retrofit : retrofits.values()) {
                Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                pending += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (pending == 0) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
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
     * The IM stand-in and its UI kit are one client per process: a former test's users, groups and
     * listeners go, and the kit hooks into the client again at its init.
     */
    private static void resetIm() {
        EMClient client = EMClient.getInstance();
        clear(client, "users", "groups", "connectionListeners");
        clear(client.chatManager(), "messageListeners");
        clear(client.contactManager(), "contactListeners");
        clear(client.groupManager(), "groupChangeListeners");
        clear(EaseIM.INSTANCE, "chatMessageListeners", "contactListeners");
        clear(field(EaseIM.INSTANCE, "cache"), "users", "mutedConversations");
        try {
            Field inited = EaseIM.class.getDeclaredField("inited");
            inited.setAccessible(true);
            inited.set(EaseIM.INSTANCE, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Object owner, String... names) {
        for (String name : names) {
            Object value = field(owner, name);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                ((Collection<?>) value).clear();
            }
        }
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

    static void set(Class<?> owner, String name, Object value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
