/*
 * Drives a home page tab that shows a school's forum, choosing between four screens: a
 * not-logged-in view, a page error, an authentication prompt for the selected school, and the
 * tabbed forum content. Refreshes go through refreshSchoolState, which checks the login state,
 * reads the selected school from SchoolSelector, starts a fetch of the user's schools, and renders
 * from the cached selection. loadSchoolList's callback saves the fresh list and calls
 * refreshSchoolState again only if the selected school is new or its id or status changed. For an
 * approved school, loadForumTabs gets the tab list from cache or network, and showForumTabs
 * rebuilds one child CampusForumFragment per tab under a MagicIndicator bound to the ViewPager.
 * EventBus events, registered in onCreate and removed in onDestroy, reset the pager to its first
 * tab or trigger a refresh after login.
 */
package com.alvador.campus.android.dynamic.campus;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alvador.campus.android.bean.bean.UserSchoolBean;
import com.alvador.campus.android.bean.s2c.S2cForumTab;
import com.alvador.campus.android.common.adapter.HomeViewPagerAdapter;
import com.alvador.campus.android.common.event.HomeEvent;
import com.alvador.campus.android.common.event.LoginEvent;
import com.alvador.campus.android.common.event.PublishDynamicEvent;
import com.alvador.campus.android.common.fragment.BaseLazyFragment;
import com.alvador.campus.android.common.widget.BFSPageStatusView;
import com.alvador.campus.android.common.widget.BFSUnLoginView;
import com.alvador.campus.android.common.widget.tab.PagerTabView;
import com.alvador.campus.android.dynamic.dialog.SchoolPickerDialog;
import com.alvador.campus.android.net.bean.CommonResponseData;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.dialog.DialogManager;

import app.campus.lib.base.common.CampusDrawables;
import app.user.session.SchoolSelector;
import app.user.session.UserSession;
import app.router.RouteNavigator;
import app.launch.RouteLinks;
import app.constants.IdRes;
import app.constants.FeedLayouts;
import app.constants.FeedStrings;
import app.url.UrlConstants;
import app.dynamic.api.DynamicRequests;
import app.api.ApiHub;
import app.net.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>首页-校园
 */
public class HomeCampusFragment extends BaseLazyFragment {

    /**
     * Returns a new instance with no arguments, the same as createInstance.
     */
    public static Fragment newInstance() {
        return new HomeCampusFragment();
    }

    /*
     * 状态视图容器
     */
    private FrameLayout frameContainer;
    //界面状态
    private BFSPageStatusView pageStatusView;
    //登录状态显示
    private BFSUnLoginView unLoginView;
    //未认证状态显示布局
    private LinearLayout authPromptLayout;
    //认证状态图标
    private ImageView authStateIcon;
    //认证状态文字
    private TextView authStateText;
    //认证or查看按钮
    private Button authButton;
    /*
     * 已认证视图显示
     */
    private ConstraintLayout forumLayout;
    //学校选择
    private LinearLayout schoolSwitchLayout;
    //学校昵称
    private TextView schoolNameText;
    //切换按钮
    private ImageView schoolSwitchIcon;
    //搜索按钮
    private ImageView searchIcon;
    //标题
    private TextView headerText;
    //tab
    private MagicIndicator tabIndicator;
    //content
    private ViewPager contentPager;
    //论坛网页按钮
    private ImageView shareIcon;
    //当前选择学校
    private UserSchoolBean currentSchool;
    //论坛tab列表
    private List<S2cForumTab> forumTabs;

    /**
     * Built in showForumTabs over tabFragments and replaced with a new instance each time a tab
     * list is shown.
     */
    private HomeViewPagerAdapter pagerAdapter;
    /*
     * 第二级fragment
     */
    private List<Fragment> tabFragments;

    @Override
    public int getLayoutId() {
        return FeedLayouts.fragment_home_campus;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds every view field once; most other methods use these fields without null checks,
        // updateSchoolSwitch being the exception.
        super.initView(savedInstanceState);
        applyStatusBarPadding(findView(IdRes.frame_container));
        applyStatusBarPadding(findView(IdRes.forum_layout));
        frameContainer = (FrameLayout) findView(IdRes.frame_container);
        pageStatusView = (BFSPageStatusView) findView(IdRes.page_status_view);
        forumLayout = (ConstraintLayout) findView(IdRes.forum_layout);
        unLoginView = (BFSUnLoginView) findView(IdRes.un_login_view);
        authPromptLayout = (LinearLayout) findView(IdRes.auth_prompt_layout);
        authStateIcon = (ImageView) findView(IdRes.auth_state_icon);
        authStateText = (TextView) findView(IdRes.auth_state_text);
        authButton = (Button) findView(IdRes.auth_button);
        schoolSwitchLayout = (LinearLayout) findView(IdRes.school_switch_layout);
        schoolNameText = (TextView) findView(IdRes.school_name_text);
        schoolSwitchIcon = (ImageView) findView(IdRes.school_switch_icon);
        searchIcon = (ImageView) findView(IdRes.search_icon);
        headerText = (TextView) findView(IdRes.header_text);
        tabIndicator = (MagicIndicator) findView(IdRes.tab_indicator);
        contentPager = (ViewPager) findView(IdRes.content_pager);
        shareIcon = (ImageView) findView(IdRes.share_icon);
    }

    /**
     * Entry point for loading data: every display decision, including the first, starts from
     * refreshSchoolState.
     */
    @Override
    protected void loadData() {
        //刷新学校
        refreshSchoolState();
    }

    /**
     * 显示页面加载错误状态
     */
    private void showPageError() {
        // Only the frame container stays visible, with the status view in its error state; the
        // forum layout, login view and auth prompt are hidden so no stale content shows.
        frameContainer.setVisibility(View.VISIBLE);
        unLoginView.setVisibility(View.GONE);
        authPromptLayout.setVisibility(View.GONE);
        pageStatusView.showError();
        forumLayout.setVisibility(View.GONE);
        // Tapping the error view switches it to loading and repeats the full refresh, which
        // fetches the school list again and, for an approved school, the tabs.
        ClickUtils.setClickListener(pageStatusView, v -> {
            pageStatusView.showLoading();
            //重新加载数据
            refreshSchoolState();
        });
    }

    /**
     * 界面显示UnLogin状态
     */
    private void showUnLogin() {
        // Hides the forum and the auth prompt and shows the login view inside the frame container;
        // the page status view is left as it was.
        forumLayout.setVisibility(View.GONE);
        frameContainer.setVisibility(View.VISIBLE);
        authPromptLayout.setVisibility(View.GONE);
        unLoginView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示选择学校dialog
     */
    private void showSchoolPicker() {
        List<UserSchoolBean> schools = SchoolSelector.getInstance().getSchools();
        // A null list or exactly one school leaves nothing to switch to, so no dialog opens; an
        // empty list is not caught here and still opens the dialog.
        if (schools == null || schools.size() == 1) {
            return;
        }
        SchoolPickerDialog schoolPickerDialog = new SchoolPickerDialog(getActivity());
        schoolPickerDialog.setSchools(schools);
        schoolPickerDialog.setListener(new SchoolPickerDialog.OnSchoolSelectedListener() {
            @Override
            public void onSchoolSelected(UserSchoolBean school) {
                // Schools under review or rejected cannot be picked: a toast explains why and the
                // selection stays. Any other school is saved only if its id differs from the
                // current one, so picking the same school again does not reload.
                if ("AUDITING".equals(school.getStatus())) {
                    ToastUtils.showResource(FeedStrings.school_auditing_tip);
                } else if ("AUDIT_FAIL".equals(school.getStatus())) {
                    ToastUtils.showResource(FeedStrings.school_audit_fail_tip);
                } else if (currentSchool == null || !TextUtils.equals(currentSchool.getId(), school.getId())) {
                    SchoolSelector.getInstance().setSelectedSchool(school);
                    //刷新学校状态
                    refreshSchoolState();
                }
            }
        });
        // Shown through DialogManager against the hosting activity.
        DialogManager.showSafely(getActivity(), schoolPickerDialog);
    }

    /**
     * 打开搜索
     */
    private void openSearch() {
        // Search needs both a selected school and a loaded tab list, so it does nothing until
        // showForumTabs has received a non-empty list.
        if (currentSchool == null) {
            return;
        }
        if (forumTabs == null || forumTabs.isEmpty()) {
            return;
        }
        RouteNavigator.getInstance()
                .builderFor(getActivity())
                .putString("schoolId", currentSchool.getSchoolId())
                .putString("schoolName", currentSchool.getSchoolName())
                .navigate("/search/home");
    }

    /**
     * 刷新页面展示
     */
    private void refreshSchoolState() {
        // Logged-out users see only the login view; no school data is read or fetched.
        if (UserSession.isLoggedOut()) {
            //未登录
            this.showUnLogin();
            return;
        }
        //更新学校
        this.currentSchool = SchoolSelector.getInstance().getSelectedSchool();
        //更新切换按钮
        updateSchoolSwitch(SchoolSelector.getInstance().getSchools());
        //重新加载学校数据
        loadSchoolList();
        // Rendering continues from the cached selection while the school fetch runs; with no
        // cached school the method stops here and loadSchoolList's callback decides what to show.
        if (currentSchool == null) {
            return;
        }
        // Only "AUDIT_SUCCESS" opens the forum; any other status, including null, goes to
        // showAuthState, which maps unknown values to the not-authenticated prompt.
        if (TextUtils.equals(currentSchool.getStatus(), "AUDIT_SUCCESS")) {
            //当前选中的学校认证状态有效则展示内容
            this.showForumContent();
        } else {
            //当前选中的学校认证状态无效则展示认证状态
            this.showAuthState(currentSchool.getStatus());
        }
    }

    /**
     * 更新学校选择
     *
     * @param schools 学校列表
     */
    private void updateSchoolSwitch(List<UserSchoolBean> schools) {
        // Null until initView has bound the views; this method is also called from the school-list
        // network callback.
        if (schoolSwitchIcon == null) {
            return;
        }
        // Hidden for a null list or a single school, matching the rule in showSchoolPicker; two or
        // more schools, or an empty list, show the icon.
        if (schools == null || schools.size() == 1) {
            schoolSwitchIcon.setVisibility(View.GONE);
        } else {
            schoolSwitchIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载论坛tab列表
     */
    private void loadForumTabs() {
        // Tabs cached by SchoolSelector under the school id are used directly, and the request is
        // made only when the cache returns null. An empty cached list is still passed on and
        // handled by showForumTabs.
        List<S2cForumTab> st = SchoolSelector.getInstance().getForumTabs(currentSchool.getId());
        if (st != null) {
            showForumTabs(st);
        } else {
            DynamicRequests.loadForumTabs(currentSchool.getId(), new ResultCallback<CommonResponseData<List<S2cForumTab>>, List<S2cForumTab>>(false) {
                @Override
                protected void onResult(List<S2cForumTab> result) {
                    showForumTabs(result);
                }

                @Override
                protected void onRequestError(int errCode, String errMsg) {
                    // A failed tab request replaces the whole page with the error view, whose
                    // retry starts again from refreshSchoolState.
                    super.onRequestError(errCode, errMsg);
                    showPageError();
                }
            });
        }
    }

    /**
     * 展示论坛tab子列表
     *
     * @param list tab列表
     */
    private void showForumTabs(List<S2cForumTab> list) {
        // The field is set before the check, so a null or empty result also leaves openSearch and
        // openForumWebView with nothing to act on, and both return early.
        forumTabs = list;
        if (forumTabs == null || forumTabs.isEmpty()) {
            ToastUtils.showText("论坛模块数据异常");
            return;
        }
        //采用覆盖原fragment的显示方式
        if (contentPager.getAdapter() != null && tabFragments != null && !tabFragments.isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : tabFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            contentPager.setAdapter(null);
        }
        // The list is created on first use and reused afterwards; clearing it after the removals
        // above keeps exactly one fragment per current tab.
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        }
        tabFragments.clear();
        for (S2cForumTab bean : forumTabs) {
            // One CampusForumFragment per tab, in tab order, each given the school's schoolId and
            // name plus that tab's id and name; for example, three tabs become pager pages 0 to 2.
            tabFragments.add(CampusForumFragment.newInstance(currentSchool.getSchoolId(), currentSchool.getSchoolName(), bean.getId(), bean.getName()));
        }
        pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), tabFragments);
        contentPager.setAdapter(pagerAdapter);
        //构建tab指示器
        CommonNavigator commonNavigator = new CommonNavigator(requireActivity());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shows the tab name with selected and normal colours and backgrounds;
                // a tap moves the pager to the same index, so tab index and page index must stay
                // aligned.
                PagerTabView view = new PagerTabView(getContext());
                view.setTabTitleText(list.get(index).getName());
                view.setTabTitleTextSelectedColor(app.campus.lib.base.common.url.CampusTabColors.tab_text_selected);
                view.setTabTitleTextNormalColor(app.campus.lib.base.common.url.CampusTabColors.tab_text_normal);
                view.setTabSelectedBg(CampusDrawables.tab_selected_bg);
                view.setTabNormalBg(CampusDrawables.tab_normal_bg);
                ClickUtils.setClickListener(view, v -> contentPager.setCurrentItem(index));
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no separate indicator is drawn; the title views' own
                // colours and backgrounds show the selection.
                return null;
            }
        });
        // ViewPagerHelper.bind forwards the pager's scroll and selection to the indicator, so
        // swiping updates the highlighted title.
        tabIndicator.setNavigator(commonNavigator);
        //绑定ViewPager
        ViewPagerHelper.bind(tabIndicator, contentPager);
    }

    /**
     * 创建fragment
     *
     * @return fragment
     */
    public static Fragment createInstance() {
        // Same as newInstance: returns a new fragment with no arguments.
        return new HomeCampusFragment();
    }

    /**
     * 加载学校列表
     */
    private void loadSchoolList() {
        // The response is not tied to the refresh that started it; it is compared with
        // currentSchool as it stands when the response arrives.
        ApiHub.getUserApi().getUserSchools().enqueue(new ResultCallback<CommonResponseData<List<UserSchoolBean>>, List<UserSchoolBean>>(false) {
            @Override
            protected void onResult(List<UserSchoolBean> result) {
                //更新学校
                updateSchoolSwitch(result);
                //缓存学校列表数据
                SchoolSelector.getInstance().saveSchools(result);
                //当前选择学校
                UserSchoolBean newSchool = SchoolSelector.getInstance().getSelectedSchool();
                // If either side is null, the new selection simply replaces the current one: no
                // school at all shows the not-authenticated prompt (empty status), otherwise the
                // page is rendered again.
                if (currentSchool == null || newSchool == null) {
                    //初始状态
                    currentSchool = newSchool;
                    if (currentSchool == null) {
                        showAuthState("");
                    } else {
                        //显示内容布局
                        refreshSchoolState();
                    }
                } else {
                    // With both present, the page is rendered again only when the id or status
                    // changed. Example: cached school id "7" is "AUDITING" and the server now
                    // reports "AUDIT_SUCCESS" for id "7"; the status differs, so
                    // refreshSchoolState shows the forum. When nothing changed, no further request
                    // starts, which ends the fetch-and-refresh cycle.
                    if (!TextUtils.equals(currentSchool.getId(), newSchool.getId()) || !TextUtils.equals(currentSchool.getStatus(), newSchool.getStatus())) {
                        refreshSchoolState();
                    }
                }
            }

            @Override
            protected void onRequestError(int errCode, String errMsg) {
                super.onRequestError(errCode, errMsg);
                // A failed school fetch shows the error page even if cached content was already
                // rendered.
                showPageError();
            }

        });
    }

    /**
     * 打开论坛网页
     */
    private void openForumWebView() {
        // Needs a selected school and loaded tabs, because the URL is built from the tab at the
        // pager's current position.
        if (currentSchool == null) {
            return;
        }
        if (forumTabs == null || forumTabs.isEmpty()) {
            return;
        }
        // FORUM_SHARE_URL is formatted with the schoolId and then the current tab's id; the pager
        // position indexes forumTabs, which relies on the one-to-one page and tab order built in
        // showForumTabs.
        RouteNavigator.getInstance()
                .builderFor(getActivity())
                .putString("url", String.format(UrlConstants.FORUM_SHARE_URL, currentSchool.getSchoolId(), forumTabs.get(contentPager.getCurrentItem()).getId()))
                .navigate("/webview/web_view/2");
    }

    /**
     * 显示认证或审核状态
     *
     * @param status 状态
     */
    private void showAuthState(String status) {
        // The auth prompt is shown alone inside the frame container; the page status view is not
        // changed.
        forumLayout.setVisibility(View.GONE);
        frameContainer.setVisibility(View.VISIBLE);
        authPromptLayout.setVisibility(View.VISIBLE);
        unLoginView.setVisibility(View.GONE);
        // "AUDITING" and "AUDIT_FAIL" each show their own icon and text with a view button; any
        // other value, including the empty string from loadSchoolList, shows the not-authenticated
        // prompt with an apply button. In every case the button opens the same web view, set in
        // registerListener.
        if ("AUDITING".equals(status)) {
            //审核中
            authStateText.setText("学校认证正在审核中");
            authStateIcon.setImageResource(CampusDrawables.ic_auditing);
            authButton.setText("查看");
        } else if ("AUDIT_FAIL".equals(status)) {
            //审核失败
            authStateIcon.setImageResource(CampusDrawables.ic_audit_fail);
            authStateText.setText("您申请的学校认证审核未通过");
            authButton.setText("查看");
        } else {
            //未认证
            authStateIcon.setImageResource(CampusDrawables.ic_unauthenticated);
            authStateText.setText("您暂未认证学校，校园墙不可见");
            authButton.setText("申请认证");
        }
    }

    /**
     * 显示内容页面
     */
    private void showForumContent() {
        // Hides the status, login and auth container and shows the forum; currentSchool must be
        // non-null here, which refreshSchoolState checks before calling.
        frameContainer.setVisibility(View.GONE);
        forumLayout.setVisibility(View.VISIBLE);
        //设置学校昵称
        schoolNameText.setText(currentSchool.getSchoolName());
        // Tabs load after the school name is set; if loading fails the page switches to the error
        // view.
        loadForumTabs();
    }

    @Override
    public void registerListener() {
        super.registerListener();
        //申请认证或查看
        ClickUtils.setClickListener(authButton, v -> {
            // The same route serves both applying for authentication and viewing the review
            // status.
            RouteLinks.openWebView(getActivity());
        });
        //切换学校
        ClickUtils.setClickListener(schoolSwitchLayout, v -> {
            // Opens the picker, which does nothing for a null list or a single school.
            showSchoolPicker();
        });
        //打开论坛网页
        ClickUtils.setClickListener(shareIcon, v -> {
            openForumWebView();
        });
        //打开搜索
        ClickUtils.setClickListener(searchIcon, v -> {
            openSearch();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events arrive for the fragment's
        // whole lifetime, including before views exist; the handlers therefore check contentPager
        // for null.
        EventBus.getDefault().register(this);
    }

    /**
     * 重置到第一个tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        // Only a reset event aimed at this campus tab is handled.
        if (event == null || event.tabIndex != HomeEvent.HOME_CAMPUS || !event.reset) {
            return;
        }
        // contentPager is null before initView; page 0 is the first forum tab.
        if (contentPager != null && contentPager.getCurrentItem() > 0) {
            contentPager.setCurrentItem(0);
        }
    }

    /**
     * 登录模块登录成功刷新当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        //刷新学校
        refreshSchoolState();
    }

    /**
     * 发帖事件，切换到第一个tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishDynamicEvent(PublishDynamicEvent event) {
        // Only events whose contentType equals 2 move the pager back to its first tab.
        if (event == null || event.contentType != 2) {
            return;
        }
        if (contentPager != null && contentPager.getCurrentItem() > 0) {
            contentPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers the check.
        if (!isVisibleToUser) {
            return;
        }
        // While no school is selected or its status is not approved, each return to this page runs
        // refreshSchoolState again, so an approval made elsewhere shows up; an approved school is
        // not refreshed here.
        if (currentSchool == null || !TextUtils.equals(currentSchool.getStatus(), "AUDIT_SUCCESS")) {
            //刷新学校
            refreshSchoolState();
        }
    }

}
