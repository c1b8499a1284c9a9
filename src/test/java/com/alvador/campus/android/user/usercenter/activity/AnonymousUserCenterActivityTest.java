/*
 * Opens the anonymous user card in two ways: by navigating the route, and by a web page's jump
 * call. Each test then builds the activity from the intent that was started. Both tests log in
 * first. They then wait on views, because the nickname and school fields are filled only after
 * setup returns.
 */
package com.alvador.campus.android.user.usercenter.activity;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.webview.base.BaseWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.base.module.user.R_id;
import app.res.ids.FeedDrawables;
import app.router.RouteNavigator;

/** The anonymous card of a user (/user/center/anonymous) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class AnonymousUserCenterActivityTest {

    @Test
    public void showsTheAnonymousNameAndTheSchoolUnderAudit() {
        TestLogin.login("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric, navigating only records the started intent and does not create the
        // target activity. nextStarted hands that intent back, so the activity is built with the
        // encUserNo extra the route put there.
        RouteNavigator.getInstance().builderFor(from).putString("encUserNo", "u4").navigate("/user/center/anonymous");
        Intent intent = nextStarted(from);
        AnonymousUserCenterActivity activity =
                Robolectric.buildActivity(AnonymousUserCenterActivity.class, intent).setup().get();
        // The school row becomes visible only once the card has loaded. Waiting on it keeps the
        // text and icon checks below from reading empty views.
        waitFor(() -> activity.findViewById(R_id.ll_school).getVisibility() == View.VISIBLE);
        assertEquals("匿名小兔", ((TextView) activity.findViewById(R_id.tv_nickname)).getText().toString());
        assertEquals("复旦大学", ((TextView) activity.findViewById(R_id.tv_default_school)).getText().toString());
        ImageView status = activity.findViewById(R_id.iv_school_status);
        // Compares the status icon by the resource id it was created from, not by its pixels. The
        // under-audit drawable is the one expected for this user.
        assertEquals(FeedDrawables.school_status_auditing, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aWebPageOpensTheCardOfTheUserItNames() throws Exception {
        TestLogin.login("13800000001");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The jump parameters are nested as strings. data is a JSON string inside the jump object,
        // and the jump object is itself a string inside paramStr, which is the form a page sends.
        JSONObject jump = new JSONObject().put("pageId", "/user/center/anonymous")
                .put("data", new JSONObject().put("encUserNo", "u4").toString());
        new BaseWebView(page).callHandlerFromPage("CallBFS_Native", new JSONObject()
                .put("methodName", "bfs_jumpPage").put("paramStr", jump.toString()).toString(), data -> { });
        // Idling the main looper runs the work the handler posted. Without it, nextStarted could
        // find no started activity yet.
        shadowOf(Looper.getMainLooper()).idle();
        AnonymousUserCenterActivity activity =
                Robolectric.buildActivity(AnonymousUserCenterActivity.class, nextStarted(page)).setup().get();
        TextView name = activity.findViewById(R_id.tv_nickname);
        // Here waitFor's result is asserted, so a name that never appears fails the test. The
        // first test instead relies on the assertions that follow its wait.
        assertTrue(waitFor(() -> "匿名小兔".contentEquals(name.getText())));
    }
}
