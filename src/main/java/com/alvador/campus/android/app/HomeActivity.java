/*
 * Launcher screen whose initView looks up the tab layout and the non-scrolling pager and passes
 * both to HomeTabSetup together with this activity's support fragment manager. bindData then picks
 * one of two paths. A user in minor mode is routed away and the home closes. Otherwise, when
 * AppUtils.shouldShowPrivacy returns true, the privacy dialog is shown. Agreeing writes false
 * under "needShowPrivacy" in the multi-process cache store and runs the consent-gated inits.
 * Exiting closes the home, so those inits never run in that launch.
 */
package com.alvador.campus.android.app;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.app.dialog.PrivacyDialog;
import com.alvador.campus.android.app.home.HomeTabSetup;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.view.NoScrollViewPager;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.CacheStore;
import com.google.android.material.tabs.TabLayout;

import app.router.RouteNavigator;
import app.user.session.UserSession;

/**
 * 首页: the launcher. Hosts the five home tabs; on the first start it asks for the consent to the
 * privacy policy before the SDK inits run.
 */
@Route(path = "/app/home")
public class HomeActivity extends BaseBFSActivity {

    private TabLayout tabLayout;

    private NoScrollViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tabLayout = findViewById(R.id.homeTabLayout);
        viewPager = findViewById(R.id.homeViewPager);
        // Runs after both lookups because attach receives the two views.
        HomeTabSetup.attach(this, getSupportFragmentManager(), tabLayout, viewPager);
    }

    @Override
    public void bindData() {
        super.bindData();
        // In minor mode only the minor mode home is open.
        if (UserSession.isMinorMode()) {
            RouteNavigator.getInstance().builderFor(this).navigate("/setting/minor_mode/home");
            // finish plus return keeps this activity off the back stack and skips the privacy
            // check below, so a minor-mode user never sees the dialog here.
            finish();
            return;
        }
        if (AppUtils.shouldShowPrivacy()) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog.create(this)
                .setAgreeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is stored before initAfterConsent runs, so the consent is
                        // recorded even if an init fails.
                        CacheStore.getMultiProcess().putBoolean("needShowPrivacy", false);
                        CampusApplication.initAfterConsent(getApplication());
                    }
                })
                .setExitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving closes the home without calling initAfterConsent, so the SDK
                        // inits wait for a later launch.
                        finish();
                    }
                })
                .show();
    }
}
