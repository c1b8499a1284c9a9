// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.chat.activities.EaseChatActivity:
// the chat screen of one conversation (title bar with the peer's name over an EaseChatLayout),
// laid out by the tree's EaseFragmentContainTitleBaseBinding.
package com.hyphenate.easeui.feature.chat.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.databinding.EaseFragmentContainTitleBaseBinding;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;
import com.hyphenate.easeui.feature.chat.widgets.EaseChatLayout;
import com.hyphenate.easeui.model.EaseProfile;

/**
 * Companion.actionStart puts the conversation id and the chat type's ordinal into the intent,
 * adding NEW_TASK when the context is not an activity. onCreate reads them back, with a missing
 * type giving SINGLE_CHAT, and finishes at once if there is no id. The title is the group's name,
 * or the peer's remark or name, falling back to the id. If the peer's profile has no name yet, the
 * title is set once more when the fetch brings one.
 */
public class EaseChatActivity extends AppCompatActivity {

    public static final String KEY_CONVERSATION_ID = "conversationId";
    public static final String KEY_CHAT_TYPE = "chatType";

    public static final Companion Companion = new Companion();

    private EaseChatLayout chatLayout;

    public static final class Companion {

        private Companion() {
        }

        public void actionStart(Context context, String conversationId, EaseChatType chatType) {
            Intent intent = new Intent(context, EaseChatActivity.class);
            intent.putExtra(KEY_CONVERSATION_ID, conversationId);
            intent.putExtra(KEY_CHAT_TYPE, chatType.ordinal());
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String conversationId = getIntent().getStringExtra(KEY_CONVERSATION_ID);
        EaseChatType chatType = EaseChatType.values()[getIntent().getIntExtra(KEY_CHAT_TYPE, 0)];
        if (conversationId == null) {
            finish();
            return;
        }
        EaseFragmentContainTitleBaseBinding binding = EaseFragmentContainTitleBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(titleOf(conversationId, chatType, () -> binding.titleBar.setTitle(titleOf(conversationId, chatType, () -> { }))));
        binding.titleBar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatLayout = new EaseChatLayout(this);
        binding.flContainer.addView(chatLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        chatLayout.init(conversationId, chatType);
    }

    public EaseChatLayout getChatLayout() {
        return chatLayout;
    }

    /** onNamed: run when a peer shown by id has since got its name. */
    private static String titleOf(String conversationId, EaseChatType chatType, Runnable onNamed) {
        if (chatType == EaseChatType.GROUP_CHAT) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
            return group == null ? conversationId : group.getGroupName();
        }
        EaseProfile profile = EaseIM.INSTANCE.profileOf(conversationId, onNamed);
        return profile == null ? conversationId : profile.getRemarkOrName();
    }
}
