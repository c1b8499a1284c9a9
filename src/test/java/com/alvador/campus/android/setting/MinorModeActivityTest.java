/*
 * Checks the minor-mode path from start to end. With minor mode on and a stored password,
 * HomeActivity starts MinorModeActivity. That activity's list holds only picture posts, and
 * entering the stored password in the exit dialog turns minor mode off and returns to
 * HomeActivity.
 */
package com.alvador.campus.android.setting;

import static com.alvador.campus.android.user.UserTestKit.nextStarted;
import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.HomeActivity;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.utils.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.user.session.UserSession;

/** The minor-mode home, opened by HomeActivity while minor mode is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class MinorModeActivityTest {

    @Test
    public void showsPicturePostsOnlyAndTheRightPasswordLeavesForHome() {
        TestLogin.login("13800000001");
        // Sets the needShowPrivacy flag to false before HomeActivity is built.
        CacheStore.getMultiProcess().putBoolean("needShowPrivacy", false);
        // The exit dialog checks the entered password against this stored value.
        CacheStore.getMultiProcess().putString("KEY_MINOR_MODE_PASSWORD", "1234");
        UserSession.setMinorMode(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity starts the minor-mode activity during its own setup.
        Intent minor = nextStarted(home);
        assertEquals(MinorModeActivity.class.getName(), minor.getComponent().getClassName());

        MinorModeActivity activity = Robolectric.buildActivity(MinorModeActivity.class, minor).setup().get();
        RecyclerView list = activity.findViewById(SettingIds.recyclerView);
        // Waits until the feed has rows before reading the adapter.
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        assertFalse(items.isEmpty());
        for (Object item : items) {
            DynamicInfoBean post = (DynamicInfoBean) item;
            // no video (d2), vote (d3) or score (d4) posts
            assertEquals("PICTURE", post.getFileType());
            assertNull(post.getVote());
            assertNull(post.getScore());
        }

        // The exit button opens a password dialog instead of leaving at once.
        activity.findViewById(SettingIds.exitButton).performClick();
        EditText password = ShadowDialog.getLatestDialog().findViewById(SettingViewIds.passwordInputId);
        // Entering the matching four digits is enough; no button is pressed. Minor mode goes off,
        // the activity finishes and HomeActivity is started.
        password.setText("1234");
        assertFalse(UserSession.isMinorMode());
        assertTrue(activity.isFinishing());
        Intent back = nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
    }
}
