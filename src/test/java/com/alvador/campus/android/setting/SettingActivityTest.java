/*
 * Checks the list built by SettingActivity: the last row depends on whether a user is logged in,
 * and a row at index 8 shows a dot when the server's version is newer than the installed one. It
 * also checks the debug switch reached by tapping the title bar ten times within two seconds, and
 * where the rate row sends the user depending on which app stores are installed. Rows are found by
 * laying the list out in a tall box so that every row has a view holder.
 */
package com.alvador.campus.android.setting;

import static com.alvador.campus.android.app.TestLogin.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.app.TestLogin;
import com.alvador.campus.android.setting.bean.SettingItemCellBean;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.storage.KvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.user.session.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class SettingActivityTest {

    private SettingActivity activity;

    /**
     * Sets the installed versionName before the activity is built, since the activity reads the
     * local version while it is set up.
     */
    private void open(String localVersion) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).versionName = localVersion;
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private List<SettingItemCellBean> items() {
        RecyclerView list = activity.findViewById(SettingIds.settingList);
        // The rows come from the BaseQuickAdapter's data list, not from the laid-out views.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<SettingItemCellBean, ?>) list.getAdapter()).getData();
    }

    private String lastTitle() {
        List<SettingItemCellBean> items = items();
        // Assumes the list has at least one row; an empty list would throw here.
        return items.get(items.size() - 1).getTitle();
    }

    @Test
    public void loggedOutListEndsWithLogin() {
        open("1.0.0");
        assertEquals("登录/注册", lastTitle());
    }

    @Test
    public void loggedInUserLogsOutFromTheList() {
        TestLogin.login("13800000004");
        open("1.0.0");
        assertEquals("退出登录", lastTitle());
        RecyclerView list = activity.findViewById(SettingIds.settingList);
        // A 4000-pixel-high layout gives every row, including the last one, a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        int last = items().size() - 1;
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        assertFalse(UserSession.isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerServerVersionShowsTheDot() {
        open("0.9.0");
        // The dot is set after the server's version reply arrives; the wait's result is ignored
        // and checked on the next line.
        waitFor(() -> items().get(8).isShowDot());
        assertTrue(items().get(8).isShowDot());
    }

    @Test
    public void sameVersionShowsNoDot() {
        open("1.0.0");
        // Allows the version reply time to arrive, then checks that it added no dot.
        com.alvador.campus.android.app.TestLogin.settle(600);
        assertFalse(items().get(8).isShowDot());
    }

    @Test
    public void tenTapsWithinTwoSecondsShowTheDebugEntry() {
        open("1.0.0");
        View title = activity.findViewById(SettingIds.titleBar);
        // Ten taps in a row fall well inside two seconds. The debug flag is stored in KvStore, and
        // the debug row is placed second from the end.
        for (int i = 0; i < 10; i++) {
            title.performClick();
        }
        assertTrue(KvStore.getDefault().getBoolean("key_debug", false));
        assertEquals("H5页面调试", items().get(items().size() - 2).getTitle());
    }

    @Test
    public void tapsOutsideTheWindowDoNotToggleDebug() throws InterruptedException {
        open("1.0.0");
        View title = activity.findViewById(SettingIds.titleBar);
        for (int i = 0; i < 9; i++) {
            title.performClick();
        }
        // Sleeping 2100 ms pushes the tenth tap past the two-second window, so the count of nine
        // does not reach ten.
        Thread.sleep(2100);
        title.performClick();
        assertFalse(AppUtils.isDebug());
    }

    /**
     * Lays out the list, then clicks the first row whose title matches, and fails if there is
     * none.
     */
    private void clickTitle(String title) {
        RecyclerView list = activity.findViewById(SettingIds.settingList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<SettingItemCellBean> items = items();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(items.get(i).getTitle())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void rateOpensTheInstalledStoreOnThisAppsPage() {
        TestLogin.login("13800000004");
        // Registers a package named as an app store so that the rate row finds an installed store
        // to target.
        android.content.pm.PackageInfo store = new android.content.pm.PackageInfo();
        store.packageName = "com.xiaomi.market";
        store.applicationInfo = new android.content.pm.ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        open("1.0.0");
        clickTitle("给个好评");
        android.content.Intent intent = com.alvador.campus.android.user.UserTestKit.nextStarted(activity);
        assertEquals(android.content.Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.xiaomi.market", intent.getPackage());
        // The intent is aimed at that store's package and opens this app's details page by package
        // name.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), intent.getDataString());
    }

    @Test
    public void rateWithoutAnyStoreOnlyTells() {
        TestLogin.login("13800000004");
        open("1.0.0");
        clickTitle("给个好评");
        // With no store installed, nothing is started and only a toast is shown.
        assertEquals(null, com.alvador.campus.android.user.UserTestKit.nextStarted(activity));
        assertEquals("未安装任何手机应用商店，无法点赞", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
