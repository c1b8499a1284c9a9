/*
 * Tests avatar and background changes for a logged-in user. @Before logs in, grants the media
 * permissions and clears the picker's click guard. Each screen is reached by navigating a route
 * from a plain activity, and the intent it started is used to build the target activity. The
 * avatar test compares the avatar view's tag before and after an upload, and the background test
 * compares the session's bgPicUrl.
 */
package com.alvador.campus.android.user.info;

import com.alvador.campus.android.user.UserTestKit;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.user.usercenter.activity.UserCenterBackgroundImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.campus.client.base.res.R_id;
import app.router.RouteNavigator;
import app.user.session.UserSession;

/** Avatar and background changes of the logged-in user against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class MineInfoActivityTest {

    @Before
    public void login() {
        TestLogin.login("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        com.alvador.campus.android.user.UserTestKit.allowPicker();
    }

    /**
     * Navigates from a throwaway activity with one string extra and returns the intent that the
     * navigation started, or null if nothing was started.
     */
    private static Intent route(String path, String key, String value) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.getInstance().builderFor(from).putString(key, value).navigate(path);
        return nextStarted(from);
    }

    /**
     * Builds a fresh MineInfoActivity from the intent on every call and waits until the avatar
     * view has a tag, so the result reflects what the page shows after loading.
     */
    private static Object avatarTag(Intent intent) {
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class, intent).setup().get();
        View avatar = activity.findViewById(R_id.avatar_image);
        waitFor(() -> avatar.getTag() != null);
        return avatar.getTag();
    }

    @Test
    public void pickedAvatarIsUploadedAndSet() throws Exception {
        Intent intent = route("/user/mine_information", "x", "");
        Object before = avatarTag(intent);
        assertNotNull(before);
        // A separate instance from the one avatarTag built receives the click and the picked
        // photo.
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class, intent).setup().get();
        activity.findViewById(R_id.avatar_image).performClick();
        UserTestKit.pick("avatar.png");
        // Finished once the server log holds a request to the avatar upload path; a new instance
        // then reads the tag, which must differ from the earlier one.
        waitFor(() -> com.alvador.campus.android.app.TestLogin.server().log().stream().anyMatch(l -> l.contains("/sc-user/user/avatar")));
        assertNotEquals(before, avatarTag(intent));
    }

    @Test
    public void pickedBackgroundIsUploadedAndSet() throws Exception {
        // before is null when the session has no user info; the wait calls equals on the new URL,
        // so a null before still works.
        String before = UserSession.getUserInfo() == null ? null : UserSession.getUserInfo().getBgPicUrl();
        // The route takes the logged-in user's id under "encUserNo".
        Intent intent = route("/user/center/background/image", "encUserNo", UserSession.getLoginId());
        UserCenterBackgroundImageActivity activity =
                Robolectric.buildActivity(UserCenterBackgroundImageActivity.class, intent).setup().get();
        activity.findViewById(app.shared.core.lib.user.R.id.tv_change_background).performClick();
        UserTestKit.pick("background.png");
        waitFor(() -> UserSession.getUserInfo() != null && UserSession.getUserInfo().getBgPicUrl() != null
                && !UserSession.getUserInfo().getBgPicUrl().equals(before));
        assertNotEquals(before, UserSession.getUserInfo().getBgPicUrl());
        assertNotNull(UserSession.getUserInfo().getBgPicUrl());
    }
}
