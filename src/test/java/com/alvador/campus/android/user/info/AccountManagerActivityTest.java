/*
 * Logs in, opens AccountManagerActivity and clicks the link cell, then checks that the started
 * page carries logoutUrl in its "url" extra.
 */
package com.alvador.campus.android.user.info;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.campus.shared.core.user.R_id;
import app.url.UrlConstants;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class AccountManagerActivityTest {

    @Test
    public void logoutCellOpensTheLogoutWebPage() {
        TestLogin.login("13800000002");
        AccountManagerActivity activity = Robolectric.buildActivity(AccountManagerActivity.class).setup().get();
        activity.findViewById(R_id.link_container).performClick();
        Intent web = nextStarted(activity);
        // Checked first so that, when nothing was started, the test fails clearly instead of with
        // a NullPointerException on the extra read.
        assertNotNull(web);
        assertEquals(UrlConstants.logoutUrl, web.getStringExtra("url"));
    }
}
