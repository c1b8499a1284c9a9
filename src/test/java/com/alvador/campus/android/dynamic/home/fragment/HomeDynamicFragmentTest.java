package com.alvador.campus.android.dynamic.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvador.campus.android.app.AppRunner;
import com.alvador.campus.android.bean.bean.dynamic.DynamicInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppRunner.RunnerApplication.class)
public class HomeDynamicFragmentTest {

    private AppCompatActivity activity;
    private HomeDynamicFragment home;

    private void openTab() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        home = new HomeDynamicFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();
    }

    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(app.constants.IdRes.recycler_view);
            }
        }
        throw new AssertionError("no " + tab);
    }

    @Test
    public void latestFeedShowsSeededPosts() {
        openTab();
        RecyclerView rv = list(NewDynamicFragment.class);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertTrue(rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void publishDynamicSuccessSwitchesToLatest() {
        openTab();
        androidx.viewpager.widget.ViewPager pager = home.getView().findViewById(app.constants.IdRes.view_pager);
        pager.setCurrentItem(0);
        org.greenrobot.eventbus.EventBus.getDefault().post(
                com.alvador.campus.android.common.event.PublishDynamicEvent.publishDynamicSuccess());
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
    }
}
