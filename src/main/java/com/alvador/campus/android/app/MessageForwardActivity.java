package com.alvador.campus.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;

/**
 * A message notification's tap (NotificationHelper): opens the chat of the notification's
 * conversation, a group's or a user's, and closes.
 */
public class MessageForwardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String conversationId = getIntent().getStringExtra("conversationId");
        if (conversationId != null) {
            EaseChatActivity.Companion.actionStart(this, conversationId, EMClient.getInstance().groupManager().getGroup(conversationId) != null
                    ? EaseChatType.GROUP_CHAT : EaseChatType.SINGLE_CHAT);
        }
        finish();
    }
}
