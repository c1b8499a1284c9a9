/*
 * Drives the campus tab fragment under Robolectric: the school name, one section page per forum in
 * a ViewPager, each section's post list, the school picker, and the states shown to a user without
 * an approved school. show hosts the fragment in a bare FragmentActivity and marks it visible;
 * pages reads the pager's count, which is 0 until an adapter is set; section takes a child
 * fragment by index and marks it visible. Tests poll these helpers through TestLogin.waitFor
 * because data arrives from the test server in the background.
 */
package com.alvador.campus.android.dynamic.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.constants.IdRes;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
import me.drakeet.multitype.MultiTypeAdapter;
import org.greenrobot.eventbus.EventBus;
import java.util.ArrayList;
import app.url.UrlConstants;
import app.user.session.SchoolSelector;

/**
 * Tab 1 (HomeCampusFragment) against the server stand-in, hosted as the home tabs host it: in a
 * FragmentActivity, then made visible to the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class HomeCampusFragmentTest {

    private HomeCampusFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeCampusFragment fragment = (HomeCampusFragment) HomeCampusFragment.createInstance();
        // commitNow attaches the fragment and builds its view before the visible hint is set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    private static String text(Fragment fragment, int id) {
        // Casts the view with that id to TextView, so an id on another view type throws.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** u1's tab with the three sections of 北京大学. */
    private HomeCampusFragment showPekingUniversity() {
        TestLogin.login("13800000001");
        HomeCampusFragment fragment = show();
        // Three pages means the reply with this school's sections has arrived.
        assertTrue(TestLogin.waitFor(() -> pages(fragment) == 3));
        return fragment;
    }

    /** The section page at the index, made visible to the user. */
    private static Fragment section(HomeCampusFragment fragment, int index) {
        // The child fragments are the pager's section pages; marking one visible does what a
        // selected page gets from the pager.
        Fragment section = fragment.getChildFragmentManager().getFragments().get(index);
        section.setUserVisibleHint(true);
        return section;
    }

    private static int pages(Fragment fragment) {
        ViewPager pager = fragment.getView().findViewById(IdRes.content_pager);
        // 0 while the pager has no adapter yet, which lets waitFor poll it before the school reply
        // lands.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void showsTheSchoolsSectionsWithTheirPostsAndSwitchesSchool() throws Exception {
        HomeCampusFragment fragment = showPekingUniversity();
        assertEquals("北京大学", text(fragment, IdRes.school_name_text));
        // first section (校园生活): its forum posts from the server
        Fragment section = section(fragment, 0);
        assertTrue(TestLogin.waitFor(() -> {
            RecyclerView list = section.getView().findViewById(IdRes.RECYCLER_VIEW);
            // The section's adapter may still be unset, hence the null check before counting
            // posts.
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }));

        // switch to 浙江大学 in the picker: it stays selected after the school list reloads
        fragment.getView().findViewById(IdRes.school_switch_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView schools = picker.findViewById(IdRes.rv_school);
        // The picker's list is measured and laid out by hand so that position 1 has a view holder
        // to click.
        schools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        schools.layout(0, 0, 1080, 1920);
        // Position 1 is the second school in the picker's list.
        schools.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second school has two sections, so a count of 2 shows the switch took effect.
        assertTrue(TestLogin.waitFor(() -> pages(fragment) == 2));
        // the reload the switch started has answered
        TestLogin.settle(1000);
        assertEquals("浙江大学", text(fragment, IdRes.school_name_text));
        // The selection is held in the SchoolSelector singleton as s2, not only in the header
        // text.
        assertEquals("s2", SchoolSelector.getInstance().getSelectedSchool().getId());
        // Checked again after the settle so that a reload answering late has not replaced the new
        // school's sections.
        assertEquals(2, pages(fragment));
    }

    @Test
    public void aUserWithNoSchoolYetIsAskedToApply() throws Exception {
        TestLogin.login("13900000009");
        HomeCampusFragment fragment = show();
        assertTrue(TestLogin.waitFor(() ->
                fragment.getView().findViewById(IdRes.auth_prompt_layout).getVisibility() == View.VISIBLE));
        assertEquals("您暂未认证学校，校园墙不可见", text(fragment, IdRes.auth_state_text));
        assertEquals(View.GONE, fragment.getView().findViewById(IdRes.forum_layout).getVisibility());
    }

    @Test
    public void aSchoolUnderAuditShowsItsStateAndOpensTheAuthPage() throws Exception {
        TestLogin.login("13800000004");
        HomeCampusFragment fragment = show();
        // The state text is the signal that the user's auth reply has arrived.
        assertTrue(TestLogin.waitFor(() -> "学校认证正在审核中".equals(text(fragment, IdRes.auth_state_text))));
        fragment.getView().findViewById(IdRes.auth_button).performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestLogin.waitFor(() ->
                (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The auth button opens the auth page, whose address is carried in the url extra.
        assertEquals(UrlConstants.authUrl, started[0].getStringExtra("url"));
    }

    @Test
    public void theSharePageOpensForTheSectionAndAPostFromItReloadsTheSection() throws Exception {
        HomeCampusFragment fragment = showPekingUniversity();
        Fragment section = section(fragment, 0);
        RecyclerView list = section.getView().findViewById(IdRes.RECYCLER_VIEW);
        MultiTypeAdapter posts = (MultiTypeAdapter) list.getAdapter();
        assertTrue(TestLogin.waitFor(() -> posts.getItemCount() > 0));

        fragment.getView().findViewById(IdRes.share_icon).performClick();
        Intent[] started = new Intent[1];
        assertTrue(TestLogin.waitFor(() ->
                (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // The share page address is FORUM_SHARE_URL filled with the school id s1 and the first
        // section's forum id f1.
        assertEquals(String.format(UrlConstants.FORUM_SHARE_URL, "s1", "f1"), started[0].getStringExtra("url"));

        // the page reports publishForumDynamicSuccess (PopPageApi posts this): the section reloads
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = section.getView().findViewById(IdRes.REFRESH_LAYOUT);
        // Waits for the section's own first load to finish, so the reload started below is a
        // separate one.
        assertTrue(TestLogin.waitFor(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None));
        // Emptying the adapter means any post seen afterwards comes from the reload the event
        // starts.
        posts.setItems(new ArrayList<>());
        EventBus.getDefault().post(PublishDynamicEvent.publishForumDynamicSuccess());
        assertTrue(TestLogin.waitFor(() -> posts.getItemCount() > 0));
    }

    @Test
    public void aSectionWithoutPostsSaysSo() throws Exception {
        HomeCampusFragment fragment = showPekingUniversity();
        // 学习交流 of 北京大学 has no posts
        Fragment section = section(fragment, 1);
        assertTrue(TestLogin.waitFor(() -> section.getView().findViewById(app.common.IdRes.status_text).isShown()));
        // The empty state is a status text inside the section page, found through the common ids
        // rather than the tab's ids.
        assertEquals("暂无校园墙数据~", text(section, app.common.IdRes.status_text));
    }
}
