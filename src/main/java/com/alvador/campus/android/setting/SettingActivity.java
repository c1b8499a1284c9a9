/*
 * Settings screen that builds a menu of fixed rows and dispatches taps by row title. initData
 * rebuilds the list on every onResume so that login state and debug mode show up. loadVersion,
 * called from bindData, fetches the server version, and checkVersionUpdate marks the version row
 * with a dot when the server's version is newer. hasUpdate is shared: it decorates the row on each
 * rebuild and decides whether tapping that row opens the app market. Tapping the title bar ten
 * times quickly flips a stored debug flag and rebuilds the menu, which shows or hides the H5 debug
 * row.
 */
package com.alvador.campus.android.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.s2c.S2cAppVersion;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.setting.adapter.SettingListAdapter;
import com.alvador.campus.android.setting.bean.SettingItemCellBean;
import com.alvador.campus.android.setting.store.AppMarketHelper;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.LayoutManagerUtils;
import com.alvador.campus.android.utils.ToastUtils;
import com.alvador.campus.android.utils.storage.KvStore;
import com.alvador.campus.android.utils.logging.AppLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.url.ColorRes2;
import app.url.UrlConstants;
import app.router.RouteNavigator;
import app.user.session.UserSession;
import app.api.ApiHub;
import app.net.callback.CommonResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 设置
 */
@Route(path = "/setting/all")
public class SettingActivity extends BaseBFSActivity {

    /**
     * The same list instance is handed to the adapter in initRecycler and refilled by initData;
     * click positions index into it.
     */
    private List<SettingItemCellBean> items = new ArrayList<>();
    private SettingListAdapter adapter;
    private RecyclerView menuRecyclerView;
    /**
     * Time of the first tap in the current run of title taps.
     */
    private long lastClickTime;
    /**
     * 点击阈值
     */
    private int clickThreshold = 10;
    /**
     * 点击次数
     */
    private int clickCount = 0;

    /**
     * Set by checkVersionUpdate; initData copies it onto the version row so the dot survives the
     * rebuild on each resume.
     */
    private boolean hasUpdate;

    @Override
    public int getLayoutId() {
        return SettingLayoutIds.activitySetting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar();
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.add(SettingItemCellBean.generateItem("账号", "", "", SettingIconIds.iconAccount, true, false, 0));
        items.add(SettingItemCellBean.generateItem("个人资料", "", "", SettingIconIds.iconProfile, false, false, 0));
        items.add(SettingItemCellBean.generateItem("隐私设置", "", "", SettingIconIds.iconPrivacy, false, false, 0));
        items.add(SettingItemCellBean.generateItem("消息设置", "", "", SettingIconIds.iconMessage, false, true, 0));
        items.add(SettingItemCellBean.generateItem("参与调研", "", "您的意见，我们的动力", SettingIconIds.iconSurvey, true, false, 10));
        items.add(SettingItemCellBean.generateItem("给个好评", "", "", SettingIconIds.iconRate, false, false, 0));
        items.add(SettingItemCellBean.generateItem("联系我们", "反馈与帮助", "", SettingIconIds.iconContact, false, false, 0));
        items.add(SettingItemCellBean.generateItem("未成年人模式", "", "", SettingIconIds.iconPrivacy, false, false, 0));
        // The version row is the ninth entry, index 8. checkVersionUpdate updates it by that
        // index, so adding or moving rows above it means changing both places together.
        final SettingItemCellBean versionItem = SettingItemCellBean.generateItem("版本更新",
                "v" + AppUtils.getVersionName(), "", SettingIconIds.iconVersion, false, false, 0);
        versionItem.setShowDot(hasUpdate);
        items.add(versionItem);
        items.add(SettingItemCellBean.generateItem("关于应用", "", "", SettingIconIds.iconAbout, false, true, 0));
        //show the H5 debug entry in debug mode
        if (AppUtils.isDebug()) {
            SettingItemCellBean centerDebugSettingItem = SettingItemCellBean.generateCenterItem("H5页面调试", 20);
            centerDebugSettingItem.setTitleColor(ColorRes2.debugTitleColor);
            items.add(centerDebugSettingItem);
        }
        //logout if user has logged in
        if (UserSession.isLoggedIn()) {
            items.add(SettingItemCellBean.generateCenterItem("退出登录", 20));
        } else {
            //show login/signup otherwise
            items.add(SettingItemCellBean.generateCenterItem("登录/注册", 20)
                    .setTitleColor(ColorRes2.loginTitleColor));
        }
        // This relies on adapter already having been created by initRecycler.
        adapter.replaceData(items);
    }

    @Override
    public void bindData() {
        super.bindData();
        loadVersion();
    }

    /**
     * version api
     */
    private void loadVersion() {
        ApiHub.getUserApi()
                .getAppVersion()
                .enqueue(new CommonResultCallback<S2cAppVersion>() {
                    @Override
                    protected void onResult(S2cAppVersion s2cAppVersion) {
                            if (s2cAppVersion == null || TextUtils.isEmpty(s2cAppVersion.getAppVersion())) {
                                return;
                            }
                            checkVersionUpdate(s2cAppVersion.getAppVersion());
                    }
                });
    }

    /**
     * Taps are dispatched on the title text, so a title renamed in initData must be renamed here
     * as well. A title with no branch gets the in-development toast, and several branches go on
     * only when requireLogin returns true.
     */
    private void onItemSelected(String title, int position) {
        if ("退出登录".equals(title)) {
            UserSession.logout();
            finish();
        } else if ("H5页面调试".equals(title)) {
            RouteNavigator.getInstance().builderFor(this)
                    .navigate("/webview/web_view/debug");
        } else if ("账号".equals(title)) {
            openAccount();
        } else if ("个人资料".equals(title)) {
            if (UserSession.requireLogin()) {
                RouteNavigator.getInstance().builderFor(this).navigate("/user/mine_information");
            }
        } else if ("通用设置".equals(title)) {
            showDevelopingToast();
        } else if ("隐私设置".equals(title)) {
            if (UserSession.requireLogin()) {
                openWebView(UrlConstants.privacyUrl);
            }
        } else if ("消息设置".equals(title)) {
            if (UserSession.requireLogin()) {
                RouteNavigator.getInstance().builderFor(this).navigate("/chat/message/notify/set");
            }
        } else if ("参与调研".equals(title)) {
            openSurvey();
        } else if ("联系我们".equals(title)) {
            openContact();
        } else if ("版本更新".equals(title)) {
            // When an update is known, the row opens the app market through AppMarketHelper;
            // otherwise it only reports that the app is current.
            if (hasUpdate) {
                AppMarketHelper.getInstance().rateApp(this);
            } else {
                ToastUtils.showText("已经是最新版本");
            }
        } else if ("关于应用".equals(title)) {
            openWebView(UrlConstants.aboutUrl);
        } else if ("登录/注册".equals(title)) {
            UserSession.requireLogin();
        } else if ("给个好评".equals(title)) {
            if (UserSession.requireLogin()) {
                AppMarketHelper.getInstance().rateApp(this);
            }
        } else if ("未成年人模式".equals(title)) {
            //to minor mode activity
            RouteNavigator.getInstance().builderFor(this).navigate("/setting/minor_mode");
        } else {
            ToastUtils.showText("开发中,敬请期待...");
        }
    }

    /**
     * check whether app has new version
     */
    private void checkVersionUpdate(String serverVersion) {
        // The server version must have exactly three dot-separated parts; anything else is
        // ignored.
        final String[] serverVersionSplits = serverVersion.split("\\.");
        if (serverVersionSplits.length != 3) {
            return;
        }
        final String versionName = AppUtils.getVersionName();
        final String[] localVersionSplits = versionName.split("\\.");
        // Compares the parts as integers from the first one down and stops at the first
        // difference. For example, server 1.2.10 against local 1.2.9 gives 1=1, 2=2, then 10>9, so
        // an update is set, where a text comparison would rank 1.2.9 higher. Server 1.1.9 against
        // local 1.2.0 stops at 1<2 with no update.
        for (int i = 0; i < 3; i++) {
            try {
                final int serverVersionPart = Integer.parseInt(serverVersionSplits[i]);
                final int localVersionPart = Integer.parseInt(localVersionSplits[i]);
                if (serverVersionPart > localVersionPart) {
                    hasUpdate = true;
                    // The dot is set straight on index 8 because the list may already be built; if
                    // it is empty, initData applies hasUpdate on the next rebuild.
                    if (items != null && !items.isEmpty()) {
                        items.get(8).setShowDot(true);
                        adapter.notifyItemChanged(8);
                    }
                    break;
                }
                if (serverVersionPart < localVersionPart) {
                    break;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
                break;
            }
        }
    }

    private void initRecycler() {
        menuRecyclerView = findViewById(SettingIds.settingList);
        adapter = new SettingListAdapter(this.items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title is read from the activity's own list at the tapped position.
                onItemSelected(items.get(position).getTitle(), position);
            }
        });
        menuRecyclerView.setAdapter(adapter);
        menuRecyclerView.setLayoutManager(LayoutManagerUtils.verticalLayoutManager(this));
    }

    private void initTitleBar() {
        //title
        FrameLayout titleBar = findViewById(SettingIds.titleBar);
        ImageView backButton = findViewById(SettingIds.backButton);
        //back
        ClickUtils.setClickListener(backButton, this::onBackClicked);
        //adjust the height of title bar
        setStatusBarHeight(titleBar);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleTapped();
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onTitleTapped() {
        //切换Debug模式
        if (clickCount == 0) {
            lastClickTime = AppUtils.getSyncTimeMillis();
        }
        // Each tap within two seconds of the first one counts. A later tap resets the count to
        // zero without counting itself, and the next tap opens a new window. For example, ten taps
        // in 1.5 s reach the threshold, while nine taps followed by a 3 s pause start over.
        if (AppUtils.getSyncTimeMillis() - lastClickTime < 2 * 1000) {
            clickCount++;
        } else {
            //reset click count
            clickCount = 0;
        }
        if (clickCount == clickThreshold) {
            //click threshold reached
            clickCount = 0;
            // The flag is stored under "key_debug" and also applied in memory, and the menu is
            // rebuilt so the H5 debug row appears or disappears at once.
            final boolean reverseDebugFlag = !AppUtils.isDebug();
            KvStore.getDefault().putBoolean("key_debug", reverseDebugFlag);
            AppUtils.setDebug(reverseDebugFlag);
            //rebuild data
            initData();
        }
    }

    //******************************Actions***************************/

    private void openAccount() {
        if (UserSession.requireLogin()) {
            RouteNavigator.getInstance().builderFor(this)
                    .navigate("/user/account/manager");
        }
    }

    private void openContact() {
        if (UserSession.requireLogin()) {
            openWebView(UrlConstants.helpUrl);
        }
    }

    private void openSurvey() {
        if (UserSession.requireLogin()) {
            openWebView(UrlConstants.surveyUrl);
        }
    }

    private void showDevelopingToast() {
        if (UserSession.requireLogin()) {
            ToastUtils.showText("开发中,敬请期待...");
        }
    }

    private void openWebView(String url) {
        // An empty url shows the in-development toast instead of opening the web view.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showText("开发中,敬请期待...");
        } else {
            RouteNavigator.getInstance().builderFor(this)
                    .putString("url", url)
                    .navigate("/webview/web_view/2");
        }
    }
}
