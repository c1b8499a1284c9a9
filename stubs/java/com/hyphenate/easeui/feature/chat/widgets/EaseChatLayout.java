// Stand-in for the Easemob UI kit's com.hyphenate.easeui.feature.chat.widgets.EaseChatLayout: the
// messages of one conversation above an EaseChatInputMenu. Rows use the tree's
// EaseRowSentMessageBinding / EaseRowReceivedMessageBinding. Sending goes through the IM client;
// received messages of the conversation show up while the layout is attached, and are marked
// read.
package com.hyphenate.easeui.feature.chat.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.databinding.EaseRowReceivedMessageBinding;
import com.hyphenate.easeui.databinding.EaseRowSentMessageBinding;
import com.hyphenate.easeui.feature.chat.enums.EaseChatType;
import com.hyphenate.easeui.model.EaseProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout: the message list takes the remaining height and the input menu sits below it.
 * Each refresh looks up the conversation by id and type, marks all its messages read and rebuilds
 * the adapter from them, scrolling to the last one; a missing conversation gives an empty list,
 * and before init sets an id refresh does nothing. A listener on the IM client, added on attach
 * and removed on detach, posts a refresh to the main thread for received messages of any
 * conversation. Sending builds a text message with the chat type's message type, sends it and
 * refreshes. Rows are chosen by message direction and show the sender's name, and all rows are
 * rebound once a missing name is fetched. Sent rows also show progress or failure.
 */
public class EaseChatLayout extends LinearLayout {

    private final RecyclerView messageList;
    private final EaseChatInputMenu inputMenu;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String conversationId;
    private EaseChatType chatType = EaseChatType.SINGLE_CHAT;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshMessages();
                }
            });
        }
    };

    public EaseChatLayout(Context context) {
        this(context, null);
    }

    public EaseChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        messageList = new RecyclerView(context);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(adapter);
        addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputMenu = new EaseChatInputMenu(context);
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputMenu.setOnSendMessageListener(new EaseChatInputMenu.OnSendMessageListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
    }

    public void init(String conversationId, EaseChatType chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        refreshMessages();
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public RecyclerView getMessageListView() {
        return messageList;
    }

    public void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTextSendMessage(content, conversationId);
        message.setChatType(chatType.toMessageChatType());
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    public void refreshMessages() {
        if (conversationId == null) {
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(conversationId, chatType.toConversationType(), false);
        List<EMMessage> messages = new ArrayList<>();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.setMessages(messages);
        if (!messages.isEmpty()) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshMessages();
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDetachedFromWindow();
    }

    private static CharSequence textOf(EMMessage message) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    private static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_SENT = 0;
        private static final int TYPE_RECEIVED = 1;
        private final List<EMMessage> messages = new ArrayList<>();

        void setMessages(List<EMMessage> list) {
            messages.clear();
            messages.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return messages.get(position).direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_SENT) {
                EaseRowSentMessageBinding binding = EaseRowSentMessageBinding.inflate(inflater, parent, false);
                return new Holder(binding.getRoot(), binding, null);
            }
            EaseRowReceivedMessageBinding binding = EaseRowReceivedMessageBinding.inflate(inflater, parent, false);
            return new Holder(binding.getRoot(), null, binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EMMessage message = messages.get(position);
            Holder h = (Holder) holder;
            EaseProfile profile = EaseIM.INSTANCE.profileOf(message.getFrom(), this::notifyDataSetChanged);
            CharSequence name = profile == null ? message.getFrom() : profile.getRemarkOrName();
            if (h.sent != null) {
                h.sent.tvChatcontent.setText(textOf(message));
                h.sent.tvUserid.setText(name);
                h.sent.progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? View.VISIBLE : View.GONE);
                h.sent.msgStatus.setVisibility(message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
            } else {
                h.received.tvChatcontent.setText(textOf(message));
                h.received.tvUserid.setText(name);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final EaseRowSentMessageBinding sent;
        final EaseRowReceivedMessageBinding received;

        Holder(View itemView, EaseRowSentMessageBinding sent, EaseRowReceivedMessageBinding received) {
            super(itemView);
            this.sent = sent;
            this.received = received;
        }
    }
}
