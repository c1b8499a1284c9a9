/*
 * Drives LoginActivity. fillForm types a phone, asks for a code, waits until the CampusServer has
 * issued one and types it. Most tests then tick the agreement and click login, and check the
 * session, whether the activity finishes, and which page is started next. A phone outside the
 * seeded users leads to ImproveUserInfoActivity, while u1's phone starts nothing. A wrong code, an
 * empty phone and a missing agreement each stop the login.
 */
package com.alvador.campus.android.user.login;

import com.alvador.campus.android.app.TestLogin;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static com.alvador.campus.android.app.TestLogin.settle;
import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alvador.campus.android.R;
import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.user.info.ImproveUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.base.module.user.R_id;
import app.user.session.UserSession;
import campus.server.CampusServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class LoginActivityTest {

    private LoginActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The same server that TestLogin logs in against, so the codes it issues match what the
     * activity checks.
     */
    private CampusServer server() {
        return TestLogin.server();
    }

    /** Types the phone, asks for a code, types the code the server issued, ticks the agreement. */
    private void fillForm(String phone) {
        ((EditText) activity.findViewById(R_id.et_phone)).setText(phone);
        activity.findViewById(R_id.tv_get_code).performClick();
        // smsCode is null until the request arrives, so the code field is filled only after the
        // wait.
        waitFor(() -> server().smsCode(phone) != null);
        ((EditText) activity.findViewById(R_id.et_code)).setText(server().smsCode(phone));
    }

    @Test
    public void newUserLogsInAndGoesOnToCompleteTheProfile() {
        open();
        // A phone the test treats as new, which must be followed by the profile page.
        fillForm("13912345678");
        activity.findViewById(R_id.iv_agreement).performClick();
        activity.findViewById(R_id.tv_login).performClick();
        waitFor(() -> activity.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        Intent next = nextStarted(activity);
        assertNotNull(next);
        assertEquals(ImproveUserInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void returningUserIsNotSentToCompleteTheProfile() {
        open();
        fillForm("13800000001");
        activity.findViewById(R_id.iv_agreement).performClick();
        activity.findViewById(R_id.tv_login).performClick();
        waitFor(() -> activity.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        // Nothing was started after the activity finished, so a returning user skips the profile
        // page.
        assertNull(nextStarted(activity));
    }

    @Test
    public void wrongCodeIsRefused() {
        open();
        fillForm("13800000002");
        ((EditText) activity.findViewById(R_id.et_code)).setText("000000".equals(server().smsCode("13800000002")) ? "111111" : "000000");
        activity.findViewById(R_id.iv_agreement).performClick();
        activity.findViewById(R_id.tv_login).performClick();
        // The refusal is detected by a toast appearing, then the session and activity must be
        // unchanged and the toast text must be the wrong-code message.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(UserSession.isLoggedIn());
        assertFalse(activity.isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPhoneShowsItsMessage() {
        open();
        // The empty-phone toast is read straight away, with no wait and no server call.
        activity.findViewById(R_id.tv_get_code).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_phone_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAgreementTheProtocolDialogAsksFirst() {
        open();
        fillForm("13800000003");
        // The agreement is not ticked here; settle(600) lets time pass before the test looks for
        // the dialog that asks for it.
        activity.findViewById(R_id.tv_login).performClick();
        settle(600);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserSession.isLoggedIn());
    }
}
