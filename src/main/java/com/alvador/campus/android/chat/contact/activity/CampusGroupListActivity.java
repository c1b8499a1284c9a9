/*
 * Screen reached through the route "/chat/contact/group/list". It shows the chat library's group
 * list fragment below a title bar whose back button closes the screen. Views are looked up in
 * initView, the title bar listener is attached in registerListener, and the fragment is added in
 * bindData.
 */
package com.alvador.campus.android.chat.contact.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.chat.ChatIds;
import com.alvador.campus.android.chat.ChatLayouts;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.hyphenate.easeui.feature.group.fragments.EaseGroupListFragment;

@Route(path = "/chat/contact/group/list")
public class CampusGroupListActivity extends BaseBFSActivity {

    private SimpleTitleBar titleBar;
    private FrameLayout contentContainer;

    @Override
    public void bindData() {
        super.bindData();

        // The fragment is added only when the container is empty. A fragment that the manager
        // restored after the activity was recreated is reused, so a second copy is not stacked on
        // top of it.
        if (getSupportFragmentManager().findFragmentById(ChatIds.groupListContainer) == null) {
            EaseGroupListFragment groupListFragment = new EaseGroupListFragment();
            getSupportFragmentManager().beginTransaction().add(ChatIds.groupListContainer, groupListFragment).commit();
        }
    }

    @Override
    public int getLayoutId() {
        return ChatLayouts.activityCampusGroupList;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        titleBar = findViewById(ChatIds.titleBar);
        contentContainer = findViewById(ChatIds.groupListContainer);
    }

    @Override
    public void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new SimpleTitleBar.OnTitleBarListener() {
            @Override
            public void onClick(int type) {
                // 1 表示点击了返回
                if (type == 1) {
                    finish();
                }
            }
        });
    }

}
