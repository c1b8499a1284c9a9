/*
 * Turns incoming chat messages into system notifications and clears them again.
 * showMessageNotification builds a preview text from the message body and picks a title and id by
 * sender kind (system account, one-to-one or group), then hands off to postNotification, which
 * posts on one shared high-importance channel. Notifications are keyed by the hashCode of the
 * conversation string. cancelNotification with the same string therefore removes that
 * notification, and a newer message for the same conversation replaces the older one.
 */
package com.alvador.campus.android.chat.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alvador.campus.android.bean.bean.IMSystemMessageBean;
import com.alvador.campus.android.chat.ChatDrawables;
import com.alvador.campus.android.chat.util.MessageConverter;
import com.alvador.campus.android.utils.AppUtils;
import com.alvador.campus.android.utils.DensityUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.common.extensions.StringKt;
import com.hyphenate.easeui.model.EaseProfile;
import com.hyphenate.easeui.util.IMExternalCallUtils;

public class NotificationHelper {
    
    
    private static String CHANNEL_ID = "im_chat_message";
    private static String CHANNEL_NAME = "搭搭消息";
    
    /**
     * Removes the notification posted for conversationId by recomputing the same hashCode id that
     * postNotification used. A null or empty id clears every notification of this app instead.
     */
    public static void cancelNotification(String conversationId) {
        NotificationManager notificationManager = (NotificationManager) AppUtils.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Ensures the channel exists on API 26 and above, as postNotification also does. Calling
        // createNotificationChannel again for an existing id leaves that channel in place.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        
        if (TextUtils.isEmpty(conversationId)) {
            notificationManager.cancelAll();
        } else {
            notificationManager.cancel(conversationId.hashCode());
        }
    }
    
    
    
    /**
     * Posts a notification for a system-account message only when its text parses, and for
     * one-to-one and group messages from other senders. Any other chat type returns without
     * posting.
     */
    public static void showMessageNotification(EMMessage message) {
        String text = "新的消息";
        EMMessageBody body = message.getBody();
        // Text bodies are rendered with emoji converted at 20dp. Image, video and voice bodies get
        // a bracketed type label, and any other body keeps the generic fallback text.
        if (body instanceof EMTextMessageBody) {
            text = StringKt.getEmojiText(((EMTextMessageBody) body).getMessage(), AppUtils.getApplication(), DensityUtils.dp2px(20.0F)).toString();
        } else if (body instanceof EMImageMessageBody) {
            text = "[图片]消息";
        } else if (body instanceof EMVideoMessageBody) {
            text = "[视频]消息";
        } else if (body instanceof EMVoiceMessageBody) {
            text = "[语音]消息";
        }
        // 如果是官方账号，则解析数据
        if (IMExternalCallUtils.INSTANCE.isSystemAccounts(message.getFrom(), true)) {
            // System-account text is parsed as JSON carrying a title and a message; when parsing
            // yields null, nothing is posted.
            IMSystemMessageBean systemMessageBean = MessageConverter.parseSystemMessage(text);
            if (systemMessageBean != null) {
                String content = systemMessageBean.getMessage();
                //展示未读条数
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
                if (conversation != null) {
                    int unreadCount = conversation.getUnreadMsgCount();
                    // The count prefix appears only from the second unread message on; with 3
                    // unread and the message "hi", the content becomes "[+3]hi".
                    if (unreadCount > 1) {
                        content = "[+" + unreadCount + "]" + systemMessageBean.getMessage();
                    }
                }
                // System and one-to-one notifications are keyed by the sender id and group ones by
                // the group id, so each conversation shows a single entry that later messages
                // replace.
                postNotification(message.getFrom().hashCode(), AppUtils.getApplication(), systemMessageBean.getTitle(), content, message.getFrom());
            }
        } else {
            // 是单聊消息
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                EaseProfile easeProfile = EaseIM.INSTANCE.getUserProvider().getUser(message.getFrom());
                //展示未读条数
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
                if (conversation != null) {
                    int unreadCount = conversation.getUnreadMsgCount();
                    if (unreadCount > 1) {
                        // With 4 unread from Ann saying "ok", the text becomes "[4条]Ann:ok"; a
                        // single unread message shows the bare text.
                        text = "[" + unreadCount  + "条]" + easeProfile.getRemarkOrName() + ":" + text;
                    }
                }
                
                postNotification(message.getFrom().hashCode(), AppUtils.getApplication(), easeProfile.getRemarkOrName(), text, message.getFrom());
            } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                //群聊消息
                EaseProfile easeProfile = EaseIM.INSTANCE.getUserProvider().getUser(message.getFrom());
                //展示未读条数
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
                if (conversation != null) {
                    int unreadCount = conversation.getUnreadMsgCount();
                    if (unreadCount > 1) {
                        text = "[" + unreadCount  + "条]" + easeProfile.getRemarkOrName() + ":" + text;
                    }
                }
                
                // The group id serves as the title unless the locally known group supplies its
                // name.
                String title = message.getTo();
                EMGroup group = EMClient.getInstance().groupManager().getGroup(message.getTo());
                if (group != null) {
                    title = group.getGroupName();
                }
                postNotification(message.getTo().hashCode(), AppUtils.getApplication(), title, text, message.getTo());
                
            }
        }
        
    }
    
    
    /**
     * messageId doubles as the notification id and the PendingIntent request code, so each
     * conversation keeps its own intent and FLAG_UPDATE_CURRENT refreshes its conversationId
     * extra. FLAG_IMMUTABLE is required for PendingIntents from API 31.
     */
    private static void postNotification(int messageId, Context context, String title, String content, String conversationId) {
        NotificationManager notificationManager = (NotificationManager) AppUtils.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        
        Intent intent = new Intent();
        // Tapping opens the activity named by this class string in the app's own package, passing
        // the conversation id as an extra.
        intent.setClassName(context.getPackageName(), "com.alvador.campus.android.app.MessageForwardActivity");
        intent.putExtra("conversationId", conversationId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, messageId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= 23) {
            builder.setSmallIcon(ChatDrawables.notificationIcon);
        }
        // On API 26 and above, the channel id must match the channel created above for the
        // notification to be shown.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification = builder.build();
        // 发送通知
        notificationManager.notify(messageId, notification);
        
    }
    
}
