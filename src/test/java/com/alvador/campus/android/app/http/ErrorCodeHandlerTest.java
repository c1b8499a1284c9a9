/*
 * Checks how the app reacts to error codes under Robolectric. A 401 clears the session, starts the
 * login activity from the current screen and finishes that screen. Code 8888 shows a dialog that
 * cannot be cancelled. A connection refused on a closed loopback port reaches onRequestError as
 * 1002.
 */
package com.alvador.campus.android.app.http;

import com.alvador.campus.android.app.TestLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.alvador.campus.android.bean.s2c.S2cAppVersion;
import com.alvador.campus.android.utils.storage.KvStore;

import app.api.ApiHub;
import app.net.callback.CommonResultCallback;
import app.url.UrlConstants;
import app.user.session.UserSession;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ErrorCodeHandlerTest {

    @Test
    public void unauthorizedLogsOutAndLeavesTheScreen() {
        UserSession.saveLogin("u1", "t1");
        // The activity is built and resumed before the error is reported, because the assertions
        // read the next started activity and the finishing flag from this screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        new ErrorCodeHandler().reportError(401, "x");

        assertTrue(UserSession.isLoggedOut());
        assertEquals("com.alvador.campus.android.user.login.LoginActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void versionTooLowShowsBlockingDialog() {
        // The activity is built only so that a screen is running; the dialog is then found through
        // ShadowDialog.getLatestDialog, so no reference to the activity is kept.
        Robolectric.buildActivity(Activity.class).setup();

        new ErrorCodeHandler().reportError(8888, null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void failingConnectionReachesOnError() throws Exception {
        int closedPort;
        // Binding to port 0 picks a free port. The try block closes the socket again, so the
        // recorded port has no listener and the request fails at connect.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // The base URL is stored first, then loadHost and NetworkInitializer.init run in that
        // order, so the clients that are built afterwards use the closed port.
        KvStore.getDefault().putString("key_url_constant",
                "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closedPort);
        UrlConstants.loadHost();
        NetworkInitializer.init(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous callback write the code. 0 means nothing has been
        // reported yet, so the wait below ends at the first error.
        final int[] code = {0};

        ApiHub.getUserApi().getAppVersion().enqueue(new CommonResultCallback<S2cAppVersion>(false) {
            @Override
            protected void onResult(S2cAppVersion data) {
            }

            @Override
            protected void onRequestError(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        // waitFor pumps the main looper, where the callback is delivered, for at most 10 s. If no
        // error arrives, code[0] stays 0 and the assertion fails.
        TestLogin.waitFor(() -> code[0] != 0);

        assertEquals(1002, code[0]);
    }
}
