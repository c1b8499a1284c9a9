/*
 * Checks the class-card list screen in two modes. Built with no extras it lists the logged-in
 * user's own cards, with a help button that opens the syllabus page and a reload when a publish
 * event is posted on EventBus. Built with encUserNo and userName extras it lists another user's
 * cards and the help button is not shown.
 */
package com.alvador.campus.android.dynamic.classcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;
import com.alvador.campus.android.common.event.PublishDynamicEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.constants.IdRes;
import app.url.UrlConstants;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;

/** The user's class cards (/dynamic/class/card/list) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class ClassCardListActivityTest {

    @Test
    public void listsTheUsersSyllabusPostsAndReloadsAfterPublishing() throws Exception {
        TestLogin.login("13800000001");
        ClassCardListActivity activity = Robolectric.buildActivity(ClassCardListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.recyclerView);
        MultiTypeAdapter cards = (MultiTypeAdapter) list.getAdapter();
        assertTrue(TestLogin.waitFor(() -> cards.getItemCount() > 0));
        // The server's first card for this user is d9.
        assertEquals("d9", ((DynamicInfoBean) cards.getItems().get(0)).getId());

        activity.findViewById(IdRes.helpButton).performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestLogin.waitFor(() ->
                (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The help button opens the syllabus page, whose address is carried in the url extra.
        assertEquals(UrlConstants.syllabusUrl, started[0].getStringExtra("url"));

        // the page reports publishClassScheduleSuccess (PopPageApi posts this): the list reloads
        cards.setItems(new ArrayList<>());
        // The adapter was emptied just above, so any card seen after this post comes from the
        // reload the event starts.
        EventBus.getDefault().post(PublishDynamicEvent.publishClassCardSuccess());
        assertTrue(TestLogin.waitFor(() -> cards.getItemCount() > 0));
    }

    @Test
    public void anotherUsersListOffersNoPublishing() {
        TestLogin.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassCardListActivity.class)
                .putExtra("encUserNo", "u2").putExtra("userName", "苏晴");
        ClassCardListActivity activity = Robolectric.buildActivity(ClassCardListActivity.class, intent).setup().get();
        // isShown is false when the button or any of its parents is not visible, so this holds
        // whether the screen hides the button or its container.
        assertFalse(activity.findViewById(IdRes.helpButton).isShown());
    }
}
