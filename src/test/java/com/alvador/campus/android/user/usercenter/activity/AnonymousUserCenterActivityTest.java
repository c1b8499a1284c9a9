package com.alvador.campus.android.user.usercenter.activity;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.base.module.user.R_id;
import app.res.ids.DrawableRes2;
import app.router.RouteNavigator;

/** The anonymous card of a user (/user/center/anonymous) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class AnonymousUserCenterActivityTest {

    @Test
    public void showsTheAnonymousNameAndTheSchoolUnderAudit() {
        TestLogin.login("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.getInstance().builderFor(from).putString("encUserNo", "u4").navigate("/user/center/anonymous");
        Intent intent = nextStarted(from);
        AnonymousUserCenterActivity activity =
                Robolectric.buildActivity(AnonymousUserCenterActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R_id.ll_school).getVisibility() == View.VISIBLE);
        assertEquals("匿名小兔", ((TextView) activity.findViewById(R_id.tv_nickname)).getText().toString());
        assertEquals("复旦大学", ((TextView) activity.findViewById(R_id.tv_default_school)).getText().toString());
        ImageView status = activity.findViewById(R_id.iv_school_status);
        assertEquals(DrawableRes2.school_status_auditing, shadowOf(status.getDrawable()).getCreatedFromResId());
    }
}
