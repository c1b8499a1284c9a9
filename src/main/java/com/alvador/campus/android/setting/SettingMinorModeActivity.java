/*
 * Entry screen for turning on minor mode. The confirm button asks for a password through
 * PasswordDialog.ensurePassword. On success it sets the mode, starts the minor-mode home and
 * finishes the other tracked activities, skipping instances of MinorModeActivity so the home
 * remains.
 */
package com.alvador.campus.android.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.setting.dialog.PasswordDialog;
import com.alvador.campus.android.utils.ActivityStackUtils;
import com.alvador.campus.android.utils.ClickUtils;

import app.user.session.UserSession;

import java.util.List;

/**
 * 未成年人模式
 */
@Route(path = "/setting/minor_mode")
public class SettingMinorModeActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private Button confirmButton;

    @Override
    public int getLayoutId() {
        return SettingLayoutIds.activitySettingMinorMode;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        confirmButton = findViewById(SettingIds.confirmButton);
        titleBar = findViewById(SettingIds.simpleTitleBar);
    }

    /**
     * Walks the tracked activities and finishes each one that isn't a MinorModeActivity, so back
     * navigation leads nowhere in the normal app.
     */
    private void finishOtherActivities() {
        final List<Activity> activities = ActivityStackUtils.getActivities();
        if (activities != null && !activities.isEmpty()) {
            for (Activity activity : activities) {
                Log.e("TAG", "has " + activity.getClass().getSimpleName());
                if (activity instanceof MinorModeActivity) {
                    //ignore
                } else {
                    activity.finish();
                    Log.e("TAG", "finish " + activity.getClass().getSimpleName());
                }
            }
        }
    }

    /**
     * 二次确认
     */
    private void showConfirmDialog() {
        PasswordDialog.ensurePassword(this, new PasswordDialog.VerifyCallback() {
            @Override
            public void onSuccess() {
                // The mode is set before the home starts, so the home's finish override already
                // keeps it open.
                UserSession.setMinorMode(true);
                Intent intent = new Intent(SettingMinorModeActivity.this, MinorModeActivity.class);
                startActivity(intent);
                //finish all other activities
                finishOtherActivities();
            }
        });
    }

    @Override
    public void registerListener() {
        super.registerListener();
        ClickUtils.setClickListener(confirmButton, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });

        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int action) {
                // Action 1 closes the screen; any other title-bar action is ignored.
                switch (action) {
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
