package com.alvador.campus.android.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alvador.campus.android.bean.c2s.C2sPhoneLogin;
import com.alvador.campus.android.bean.c2s.C2sVerifyCode;
import com.alvador.campus.android.bean.s2c.S2cAppVersion;
import com.alvador.campus.android.bean.s2c.S2cPhoneLogin;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.storage.KvStore;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.net.callback.EmptyResultCallback;
import app.net.callback.ResultCallback;
import app.url.UrlConstants;
import app.user.session.UserSession;
import campus.server.CampusServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {

    private CampusServer server;

    @Before
    public void setUp() throws Exception {
        server = new CampusServer().start(0);
        KvStore.getDefault().putString("key_url_constant", server.url());
        UrlConstants.loadHost();
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void awaitMain(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void smsLoginThenUserInfoOnMainThreadWithSessionHeaders() throws Exception {
        AtomicReference<Integer> sent = new AtomicReference<>();
        ApiHub.getUserApi().sendVerifyCode(new C2sVerifyCode("13800000007")).enqueue(new EmptyResultCallback(false) {
            @Override
            public void onRequestSuccess(int code, String message) {
                sent.set(code);
            }
        });
        awaitMain(sent);
        C2sPhoneLogin body = new C2sPhoneLogin();
        body.setPhoneNumber("13800000007");
        body.setAuthCode(server.smsCode("13800000007"));
        AtomicReference<S2cPhoneLogin> login = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();

        ApiHub.getUserApi().loginOrRegister(body).enqueue(new ResultCallback<CommonResponseData<S2cPhoneLogin>, S2cPhoneLogin>(false) {
            @Override
            protected void onResult(S2cPhoneLogin data) {
                looper.set(Looper.myLooper());
                login.set(data);
            }
        });
        awaitMain(login);
        assertSame(Looper.getMainLooper(), looper.get());

        UserSession.saveLogin(login.get().getEncUserNo(), login.get().getToken());
        AtomicReference<S2cUserInfo> info = new AtomicReference<>();
        ApiHub.getUserApi().getUserInfo().enqueue(new CommonResultCallback<S2cUserInfo>(false) {
            @Override
            protected void onResult(S2cUserInfo data) {
                info.set(data);
            }
        });
        awaitMain(info);

        assertEquals(login.get().getEncUserNo(), info.get().getEncUserNo());
    }

    @Test
    public void loadingDialogShowsUntilTheReply() throws Exception {
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        AtomicReference<S2cAppVersion> version = new AtomicReference<>();

        ApiHub.getUserApi().getAppVersion().enqueue(new CommonResultCallback<S2cAppVersion>() {
            @Override
            protected void onResult(S2cAppVersion data) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                version.set(data);
            }
        });
        awaitMain(version);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
