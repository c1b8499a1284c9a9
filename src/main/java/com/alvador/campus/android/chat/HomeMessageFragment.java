/*
 * Hosts the chat home tab. A title indicator sits over a pager that holds a message list and a
 * contact list, and a login prompt replaces them when no user is logged in. Titles are built in
 * initParams, which must run before initView because the indicator adapter reads them.
 * refreshPages builds the pages again on each call. Both the lazy loadData and the LoginEvent
 * posts received over EventBus drive it, so a login or a logout swaps between the pager and the
 * prompt. When the tab becomes visible again, the current page is asked to reload notices if it is
 * the message list.
 */
package com.alvador.campus.android.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.chat.contact.fragment.ContactListFragment;
import com.alvador.campus.android.chat.message.MessageListFragment;
import com.alvador.campus.android.chat.widget.ChatPopupMenu;
import com.alvador.campus.android.common.adapter.HomeViewPagerAdapter;
import com.alvador.campus.android.common.adapter.ViewPagerTitleAdapter;
import com.alvador.campus.android.common.event.LoginEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.widget.BFSUnLoginView;
import com.alvador.campus.android.utils.ClickUtils;

import app.user.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeMessageFragment extends BaseLazyFragment {

    private FrameLayout container;

    private View actionView;

    private BFSUnLoginView unLoginView;

    private MagicIndicator indicator;

    private ViewPager viewPager;

    /**
     * Indicator labels. Their order matches the page order in fragments, with messages first.
     */
    private List<String> titles;

    /**
     * Pages in pager order. The list is null until the first logged-in refresh, then cleared and
     * refilled on each refresh after that.
     */
    private List<Fragment> fragments;

    private ChatPopupMenu popupMenu;

    @Override
    public void initParams() {
        super.initParams();
        titles = new ArrayList<>(2);
        titles.add("消息");
        titles.add("通讯录");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        container = (FrameLayout) findView(ChatIds.fl_container);
        applyStatusBarPadding(container);
        actionView = findView(ChatIds.action_view);
        unLoginView = (BFSUnLoginView) findView(ChatIds.unlogin_view);
        viewPager = (ViewPager) findView(ChatIds.view_pager);
        // Must run after viewPager has been found, since the title adapter is bound to it.
        initIndicator();
    }

    private void initIndicator() {
        indicator = (MagicIndicator) findView(ChatIds.magic_indicator);

        CommonNavigator navigator = new CommonNavigator(requireActivity());
        navigator.setAdapter(new ViewPagerTitleAdapter(titles, viewPager));
        indicator.setNavigator(navigator);
    }

    @Override
    public int getLayoutId() {
        return ChatLayouts.fragment_home_message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, matching the unregister below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(actionView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup menu needs a logged-in user. It is built on the first tap and reused
                // afterwards.
                if(UserSession.requireLogin()) {
                    if (popupMenu == null) {
                        popupMenu = new ChatPopupMenu(getLayoutInflater(), getActivity());
                    }
                    popupMenu.showAt(actionView);
                }
            }
        });
    }

    public static Fragment newInstance() {
        return new HomeMessageFragment();
    }

    private void refreshPages() {
        if (UserSession.isLoggedIn()) {
            unLoginView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            // The list object is reused, but new page instances are added to it on every refresh.
            if (fragments == null) {
                fragments = new ArrayList<>(2);
            } else {
                fragments.clear();
            }
            fragments.add(MessageListFragment.newInstance());
            fragments.add(ContactListFragment.newInstance());
            // Keeps every page alive off screen; with the two pages here the limit is 2.
            viewPager.setOffscreenPageLimit(fragments.size());
            // A new adapter is set on each refresh; the indicator is then bound to the pager again
            // and the first page is selected.
            viewPager.setAdapter(new HomeViewPagerAdapter(getChildFragmentManager(), fragments));
            ViewPagerHelper.bind(indicator, viewPager);
            viewPager.setCurrentItem(0);
        } else {
            // When logged out only the prompt shows; any existing pages are hidden but kept.
            unLoginView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread, which is where the view changes in refreshPages have to
     * happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        refreshPages();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }

        // reload notices when the message tab becomes visible again
        if (viewPager != null && fragments != null && !fragments.isEmpty()) {
            // The pager's current index is looked up in fragments, which shares its order, so
            // index 0 is the message list.
            int index = viewPager.getCurrentItem();
            Fragment fragment = fragments.get(index);
            if (fragment instanceof MessageListFragment) {
                ((MessageListFragment)fragment).loadNotice();
            }
        }
    }

    @Override
    protected void loadData() {
        // Skips the refresh when the view has not been set up yet.
        if (viewPager != null) {
            refreshPages();
        }
    }
}
