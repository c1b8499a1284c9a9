/*
 * Shows the logged-in account's phone number and dada number from UserSession, and offers a link
 * that opens UrlConstants.logoutUrl in the default web view through RouteLinks. The base activity
 * drives setup: initView looks up the views, bindData fills them, and registerListener wires the
 * title bar and link clicks. onResume closes the screen as soon as the session reports it is
 * logged out.
 */
package com.alvador.campus.android.user.info;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.bean.s2c.S2cUserInfo;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.alvador.campus.android.utils.ClickUtils;
import com.alvador.campus.android.utils.TextViewUtils;

import app.url.UrlConstants;
import app.launch.RouteLinks;
import app.user.session.UserSession;
import app.campus.shared.core.user.R_id;
import app.campus.shared.core.user.R_layout;

/**
 * 账号管理
 */
@Route(path = "/user/account/manager")
public class AccountManagerActivity extends BaseBFSActivity {


    private SimpleTitleBar titleBar;
    private LinearLayout phoneLayout;
    private LinearLayout dadaLayout;
    private TextView phoneText;
    private TextView dadaText;
    private FrameLayout linkContainer;

    @Override
    public void bindData() {
        super.bindData();
        // With no cached user info, both text views keep whatever text the layout gives them.
        S2cUserInfo userInfo = UserSession.getUserInfo();
        if (userInfo != null) {
            TextViewUtils.setText(phoneText, userInfo.getPhoneNum());
            TextViewUtils.setText(dadaText, userInfo.getDadaNo());
        }
    }

    @Override
    public int getLayoutId() {
        return R_layout.activity_account_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleBar = findViewById(R_id.title_bar);
        phoneLayout = findViewById(R_id.phone_layout);
        phoneText = findViewById(R_id.tv_phone);
        dadaLayout = findViewById(R_id.dada_layout);
        dadaText = findViewById(R_id.tv_dada_no);
        linkContainer = findViewById(R_id.link_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to this screen after the session has logged out
        // closes it at once.
        if (UserSession.isLoggedOut()) {
            finish();
        }
    }

    @Override
    public void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                // Only id 1 is handled; every other title-bar click is ignored.
                if (viewId == 1) {
                    finish();
                }
            }
        });

        ClickUtils.setClickListener(linkContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page from UrlConstants.logoutUrl; any session change made there is
                // picked up by onResume when the user comes back.
                RouteLinks.openWebViewDefault(UrlConstants.logoutUrl);
            }
        });
    }
}
