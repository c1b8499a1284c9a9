package com.alvador.campus.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvador.campus.android.chat.message.MessageListFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;
import com.hyphenate.easeui.util.IMExternalCallUtils;

/**
 * A message notification's tap (NotificationHelper): opens the notification's conversation as
 * the messages tab does (the system account's messages, a notice account's page, or the chat of a
 * group or a user), and closes.
 */
public class MessageForwardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String conversationId = getIntent().getStringExtra("conversationId");
        if (IMExternalCallUtils.INSTANCE.isSystemAccount(conversationId)) {
            ARouter.getInstance().build("/chat/message/system/list").navigation(this);
        } else if (conversationId != null && !MessageListFragment.openNotice(this, conversationId)) {
            EaseChatActivity.Companion.actionStart(this, conversationId, EMClient.getInstance().groupManager().getGroup(conversationId) != null
                    ? EaseChatType.GROUP_CHAT : EaseChatType.SINGLE_CHAT);
        }
        finish();
    }
}
