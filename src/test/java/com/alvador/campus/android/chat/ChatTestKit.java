package com.alvador.campus.android.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvador.campus.android.app.TestCampusApplication;
import com.alvador.campus.android.bean.c2s.C2sPhoneLogin;
import com.alvador.campus.android.bean.c2s.C2sVerifyCode;
import com.alvador.campus.android.bean.s2c.S2cPhoneLogin;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.CacheStore;
import com.alvador.campus.android.utils.storage.KvStore;
import com.hyphenate.chat.EMClient;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.api.ApiHub;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;
import app.user.session.UserSession;
import campus.server.CampusServer;

/**
 * Shared by the chat tests: the app's start (TestCampusApplication) with the server stand-in set
 * as the app's host and the privacy consent given, so ChatInit runs; an SMS login; a bounded wait.
 */
public final class ChatTestKit {

    static CampusServer server;

    /** The app's start with the server stand-in (one per JVM) as host and consent given. */
    public static class App extends TestCampusApplication {
        @Override
        public void onCreate() {
            if (server == null) {
                try {
                    server = new CampusServer().start(0);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            KvStore.init(this, "app");
            reopenStores(this);
            KvStore.getDefault().putString("key_url_constant", server.url());
            set("com.alvador.campus.android.utils.AppUtils", "application", this);
            CacheStore.getMultiProcess().putBoolean("needShowPrivacy", false);
            // a former test's IM session is not this user's
            EMClient.getInstance().logout(false);
            super.onCreate();
        }
    }

    private static void set(String cls, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SMS login of a seed phone through the app's API; returns the user's encUserNo. */
    public static String login(String phone) {
        AtomicReference<Boolean> sent = new AtomicReference<>();
        ApiHub.getUserApi().sendVerifyCode(new C2sVerifyCode(phone)).enqueue(new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int code, String message) {
                sent.set(true);
            }
        });
        await(() -> sent.get() != null);
        C2sPhoneLogin body = new C2sPhoneLogin();
        body.setPhoneNumber(phone);
        body.setAuthCode(server.smsCode(phone));
        AtomicReference<S2cPhoneLogin> login = new AtomicReference<>();
        ApiHub.getUserApi().loginOrRegister(body).enqueue(new ResultCallback<CommonResponseData<S2cPhoneLogin>, S2cPhoneLogin>(false) {
            @Override
            protected void onResult(S2cPhoneLogin data) {
                login.set(data);
            }
        });
        await(() -> login.get() != null);
        UserSession.saveLogin(login.get().getEncUserNo(), login.get().getToken());
        return login.get().getEncUserNo();
    }

    /** Login, then the IM login the app does at start for a logged-in user. */
    public static String loginWithIm(String phone) {
        String id = login(phone);
        // the start chain may have logged the former user in to IM
        EMClient.getInstance().logout(false);
        ChatSessionManager.loginIM(false);
        await(() -> id.equals(EMClient.getInstance().getCurrentUser()));
        return id;
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets replies of the server stand-in arrive (about half a second). */
    public static void settle() {
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
    }

    private ChatTestKit() {
    }
}
