/*
 * Checks BindPhoneActivity's submit button: it stays disabled with only a phone typed and becomes
 * enabled once the code is filled in too. The code is the one the CampusServer from
 * TestLogin.server() issued for that phone after send-code was clicked.
 */
package com.alvador.campus.android.user.info;

import static com.alvador.campus.android.app.TestLogin.server;
import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.campus.shared.core.user.R_id;

/** Bind phone: the code is asked from the server stand-in; submit waits for both fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class BindPhoneActivityTest {

    @Test
    public void sendsTheCodeAndEnablesSubmitWithPhoneAndCode() {
        TestLogin.login("13800000002");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        String phone = "13900000009";
        ((EditText) activity.findViewById(R_id.et_phone)).setText(phone);
        // With a phone typed and no code, submit is still disabled, so enabling depends on the
        // code field as well.
        assertFalse(activity.findViewById(R_id.tv_submit).isEnabled());
        activity.findViewById(R_id.tv_send_code).performClick();
        // smsCode stays null until the send request reaches the server, so the test waits for it
        // before reading the code.
        waitFor(() -> server().smsCode(phone) != null);
        assertNotNull(server().smsCode(phone));
        ((EditText) activity.findViewById(R_id.et_code)).setText(server().smsCode(phone));
        assertTrue(activity.findViewById(R_id.tv_submit).isEnabled());
    }
}
