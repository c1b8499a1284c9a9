/*
 * Entry point with no layout, routed at "/chat/contact/external/fetch". It takes a user name and a
 * "talk" flag from the intent, forwards to either a one-to-one chat or the add-contact screen, and
 * then closes itself. Every branch ends in finish(), including an empty name and any thrown
 * exception.
 */
package com.alvador.campus.android.chat.contact.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvador.campus.android.common.activity.BaseBFSActivity;
import com.alvador.campus.android.utils.CallbackRegistry;
import com.alvador.campus.android.utils.AppLogger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.common.extensions.EaseProfileKt;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;
import com.hyphenate.easeui.feature.contact.AddContactActivity;
import com.hyphenate.easeui.model.EaseUser;

@Route(path = "/chat/contact/external/fetch")
public class ExternalCallContactActivity extends BaseBFSActivity {

    private String userName;
    private boolean openChatDirectly;

    @Override
    public int getLayoutId() {
        return 0; //不需要显示界面，处理完直接退出
    }

    @Override
    public void initParams() {
        super.initParams();
        userName = getIntent().getStringExtra("user_name");
        openChatDirectly = getIntent().getBooleanExtra("talk", false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(userName)) {
            finish();
            return;
        }

        try {
            EaseUser easeUser;
            // A user missing from the local contact store gets a bare EaseUser built from the
            // name. Otherwise the profile from the library's user provider is converted into one.
            if (EMClient.getInstance().contactManager().fetchContactFromLocal(userName) == null) {
                easeUser = new EaseUser(userName);
            } else {
                easeUser = EaseProfileKt.toUser(EaseIM.INSTANCE.getUserProvider().getUser(userName));
            }

            if (openChatDirectly) {
                EaseChatActivity.Companion.actionStart(this, easeUser.getUserId(), EaseChatType.SINGLE_CHAT);
                finish();
            } else {
                // Without the talk flag, the registry filter decides where to go: a rejected name
                // opens the add-contact screen, and an accepted one opens the chat directly.
                boolean isSaved = CallbackRegistry.filter.accept(userName);
                if (!isSaved) {
                    AddContactActivity.showActivity(this, userName);
                } else {
                    EaseChatActivity.Companion.actionStart(this, userName, EaseChatType.SINGLE_CHAT);
                }
                finish();
            }
        } catch (Exception e) {
            // Failures in lookup or navigation are only logged, and the activity still closes, so
            // no empty screen is left behind.
            AppLogger.d(e);
            finish();
        }
    }
}
