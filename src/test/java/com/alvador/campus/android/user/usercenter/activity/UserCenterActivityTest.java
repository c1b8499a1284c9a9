/*
 * Covers another user's page: the follow and unfollow round trip, which pager tabs appear, the
 * private-message entry on the header card, and the collapsed top bar's chat and back icons. Each
 * test builds the activity from an intent carrying encUserNo. Through headerCard, each one waits
 * for the list's first row before touching anything. The follow test rebuilds the page twice from
 * the same intent, so each check reads the relation as it was loaded afresh rather than the state
 * a click left on screen.
 */
package com.alvador.campus.android.user.usercenter.activity;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.R;
import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.chat.ChatTestKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res.ids.ViewResIds;
import app.router.RouteNavigator;

/** Another user's page (/user/center/other) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class UserCenterActivityTest {

    /**
     * Returns the list's first child, which these tests treat as the header card. It waits until
     * at least one row exists, because rows are bound after setup.
     */
    private static View headerCard(UserCenterActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void followThenUnfollowAndTheHiddenCollectTab() {
        TestLogin.login("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouteNavigator.getInstance().builderFor(from).putString("encUserNo", "u4").navigate("/user/center/other");
        Intent intent = nextStarted(from);
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        View card = headerCard(activity);
        // u4 keeps collected posts private: 动态 and 点赞 only
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The follow control is found by the chatButtonLayout id. It is visible while the user is
        // not followed, and after the click the followButtonText view shows instead.
        View followLayout = card.findViewById(ViewResIds.chatButtonLayout);
        assertEquals(View.VISIBLE, followLayout.getVisibility());
        followLayout.performClick();
        TextView followText = card.findViewById(ViewResIds.followButtonText);
        // Waiting for the text confirms that the follow went through before a fresh page is built
        // to read it back.
        waitFor(() -> followText.getVisibility() == View.VISIBLE);

        // a fresh page shows the relation the server now holds
        View again = headerCard(Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get());
        TextView againText = again.findViewById(ViewResIds.followButtonText);
        assertEquals(View.VISIBLE, againText.getVisibility());
        assertEquals("已关注", againText.getText().toString());
        // Clicking the followed text unfollows. The layout coming back visible marks the change on
        // this page.
        againText.performClick();
        waitFor(() -> again.findViewById(ViewResIds.chatButtonLayout).getVisibility() == View.VISIBLE);
        // A third fresh page checks that the unfollow held on the server side, not only the
        // on-screen toggle.
        View third = headerCard(Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get());
        assertEquals(View.VISIBLE, third.findViewById(ViewResIds.chatButtonLayout).getVisibility());
    }

    @Test
    @Config(application = AppRunner.ConsentedApplication.class)
    public void anOfficialUsersAndAFriendsPageOfferAPrivateMessage() {
        // Logs in through ChatTestKit instead of TestLogin, and this test runs under
        // ConsentedApplication rather than the class's RunnerApplication.
        ChatTestKit.loginWithIm("13800000001");
        // u5 is certified; u2 is a contact, whose page hides the top bar's chat icon
        for (String user : new String[] {"u5", "u2"}) {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                    .putExtra("encUserNo", user);
            UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
            // The authIcon view acts as the message button here. Its label is read as the second
            // child of the same parent, so the assertion depends on that layout order.
            View chat = headerCard(activity).findViewById(ViewResIds.authIcon);
            assertTrue(waitFor(chat::isShown));
            assertEquals("私信", ((TextView) ((android.view.ViewGroup) chat.getParent()).getChildAt(1)).getText().toString());
            chat.performClick();
            // The started intent must carry the viewed user's encUserNo as user_name, which ties
            // the click to the right user on each pass of the loop.
            assertEquals(user, nextStarted(activity).getStringExtra("user_name"));
        }
    }

    @Test
    public void scrolledUpTheTopBarsChatAndBackStillWork() {
        TestLogin.login("13800000001");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putExtra("encUserNo", "u3");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        headerCard(activity);
        ((com.google.android.material.appbar.AppBarLayout) activity.findViewById(R.id.app_bar_layout)).setExpanded(false, true);
        View chat = activity.findViewById(R.id.iv_chat_collapsed);
        View back = activity.findViewById(R.id.iv_back_collapsed);
        assertTrue(waitFor(() -> chat.isShown() && back.isShown()));
        chat.performClick();
        assertEquals("u3", nextStarted(activity).getStringExtra("user_name"));
        back.performClick();
        // Back finishes this activity rather than starting another, so isFinishing is the check.
        assertTrue(activity.isFinishing());
    }
}
