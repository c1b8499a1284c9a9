// Stand-in for the Easemob UI kit's
// com.hyphenate.easeui.feature.conversation.widgets.EaseConversationListLayout: the logged-in
// user's conversations, latest first, with name, last message and unread count (rows use the
// tree's EaseLayoutItemArrowBinding). Service-account conversations named by the
// IMExternalCallUtils filter are left out, except the system account's, shown as 系统消息 with the
// title of its last message; a tap on it opens the system messages, on another row the chat.
package com.hyphenate.easeui.feature.conversation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.databinding.EaseLayoutItemArrowBinding;
import com.hyphenate.easeui.feature.chat.activities.EaseChatActivity;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;
import com.hyphenate.easeui.model.EaseProfile;
import com.hyphenate.easeui.util.IMExternalCallUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * loadDefaultData replaces the adapter's list with the sorted conversations the filter does not
 * mark, then redraws all rows. Each bind picks a title: the fixed system label, else the group's
 * name when the group is known locally, else the profile's remark-or-name, else the conversation
 * id. The subtitle is the last message's text only for text bodies and is empty otherwise; for the
 * system row it is the title parsed from that text. The unread badge is hidden at zero.
 */
public class EaseConversationListLayout extends FrameLayout {

    private final Adapter adapter = new Adapter();

    public EaseConversationListLayout(Context context) {
        this(context, null);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadDefaultData() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversationsBySort()) {
            if (!IMExternalCallUtils.INSTANCE.isSystemAccounts(conversation.conversationId(), false)) {
                list.add(conversation);
            }
        }
        adapter.conversations.clear();
        adapter.conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private static class Adapter extends RecyclerView.Adapter<Holder> {

        final List<EMConversation> conversations = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(EaseLayoutItemArrowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final EMConversation conversation = conversations.get(position);
            final EaseChatType chatType = conversation.getType() == EMConversation.EMConversationType.GroupChat
                    ? EaseChatType.GROUP_CHAT : EaseChatType.SINGLE_CHAT;
            String title = conversation.conversationId();
            final boolean system = IMExternalCallUtils.INSTANCE.isSystemAccount(title);
            if (system) {
                title = "系统消息";
            } else if (chatType == EaseChatType.GROUP_CHAT) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(title);
                if (group != null) {
                    title = group.getGroupName();
                }
            } else {
                EaseProfile profile = EaseIM.INSTANCE.profileOf(title, this::notifyDataSetChanged);
                if (profile != null) {
                    title = profile.getRemarkOrName();
                }
            }
            holder.binding.tvTitle.setText(title);
            EMMessage last = conversation.getLastMessage();
            String text = last != null && last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "";
            holder.binding.tvSubtitle.setText(system ? titleOf(text) : text);
            int unread = conversation.getUnreadMsgCount();
            holder.binding.tvRight.setText(String.valueOf(unread));
            holder.binding.tvRight.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (system) {
                        ARouter.getInstance().build("/chat/message/system/list").navigation(v.getContext());
                    } else {
                        EaseChatActivity.Companion.actionStart(v.getContext(), conversation.conversationId(), chatType);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        /** A system message's text is its JSON (title, message, sendTime): the row shows the title. */
        private static String titleOf(String json) {
            try {
                return new JSONObject(json).optString("title");
            } catch (JSONException e) {
                return json;
            }
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final EaseLayoutItemArrowBinding binding;

        Holder(EaseLayoutItemArrowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
