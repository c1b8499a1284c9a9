/*
 * Covers the publish button on the partner home. The first test opens the square tab, taps publish
 * and starts the web activity it requested. It then makes the page call the native bridge with
 * bfs_popPage and the message publishPartnerSuccess. The web activity must then finish, the square
 * list must load again (two page requests) and the mine list must load once. The second test saves
 * a birthday seventeen years back into the session's user info before opening the page, then
 * expects the under-18 toast and no started activity.
 */
package com.alvador.campus.android.partner.activity;

import com.alvador.campus.android.app.AppRunner;

import com.alvador.campus.android.app.TestLogin;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static com.alvador.campus.android.partner.PartnerTestKit.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alvador.campus.android.R;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.partner.PartnerTestKit;
import com.alvador.campus.android.partner.fragment.PartnerListFragment;
import com.alvador.campus.android.webview.WebViewIdRes;
import com.alvador.campus.android.webview.base.BaseWebView;

import java.time.LocalDate;

import app.url.UrlConstants;
import app.user.session.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.ConsentedApplication.class)
public class PartnerHomeActivityTest {

    @Test
    public void publishOpensThePartnerPageWhoseSuccessReloadsTheLists() throws Exception {
        TestLogin.login("13800000001");
        View square = PartnerTestKit.openPartnerTab(null, PartnerListFragment.class, 3);
        square.getRootView().findViewById(R.id.publishButton).performClick();

        Activity web = PartnerTestKit.startNext();
        // The web activity must receive the partner URL and the darkMode flag as intent extras.
        assertEquals(UrlConstants.partnerUrl, web.getIntent().getStringExtra("url"));
        assertTrue(web.getIntent().getBooleanExtra("darkMode", false));
        // paramStr is itself a JSON string nested in the outer JSON, so the payload is serialized
        // twice, as the bridge receives it from a page.
        String call = new JSONObject().put("methodName", "bfs_popPage")
                .put("paramStr", new JSONObject().put("message", "publishPartnerSuccess").toString()).toString();
        ((BaseWebView) web.findViewById(WebViewIdRes.webView)).callHandlerFromPage("CallBFS_Native", call, data -> { });
        // The first square load makes one page request and the reload makes the second; the test
        // waits because the reload runs asynchronously after the bridge call.
        waitFor(() -> requests("GET /sc-user/partner/page") == 2 && requests("GET /sc-user/partner/mine/page") == 1);

        assertTrue(web.isFinishing());
        assertEquals(2, requests("GET /sc-user/partner/page"));
        assertEquals(1, requests("GET /sc-user/partner/mine/page"));
    }

    @Test
    public void underEighteenIsRefusedWithTheToast() {
        TestLogin.login("13800000001");
        S2cUserInfo me = UserSession.getUserInfo();
        // A birthday exactly seventeen years before today gives age 17 on any day. It is saved
        // back to the session before the page opens, so the publish check reads it.
        me.setBirthday(LocalDate.now().minusYears(17).toString());
        UserSession.saveUserInfo(me);
        View square = PartnerTestKit.openPartnerTab(null, PartnerListFragment.class, 3);

        square.getRootView().findViewById(R.id.publishButton).performClick();

        assertEquals("您未满18周岁，无法发布找搭子", PartnerTestKit.lastToast());
        // openPartnerTab already consumed the home's intent through startNext, so any intent here
        // could only come from the publish tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
