/*
 * Collects the drawable ids the chat screens use, so chat code refers to drawables through these
 * names instead of R.drawable directly. Every field copies one id from the app's R.drawable, and
 * some ids appear under more than one name.
 */
package com.alvador.campus.android.chat;

/**
 * Drawables of the messages/chat screens.
 */
public final class ChatDrawables {
    public static final int bgGenderFemale = com.alvador.campus.android.R.drawable.chat_bg_gender_female;
    public static final int bgGenderMale = com.alvador.campus.android.R.drawable.chat_bg_gender_male;
    public static final int commentIcon = com.alvador.campus.android.R.drawable.chat_ic_notice_comment;
    public static final int defaultAvatar = com.alvador.campus.android.R.drawable.chat_default_avatar;
    public static final int fansIcon = com.alvador.campus.android.R.drawable.chat_ic_notice_fans;
    public static final int friendRequestIcon = com.alvador.campus.android.R.drawable.chat_ic_notice_friend_request;
    public static final int icFemale = com.alvador.campus.android.R.drawable.chat_ic_female;
    public static final int icMale = com.alvador.campus.android.R.drawable.chat_ic_male;
    /**
     * Same drawable as icFemale; likewise iconMale and icMale point at one drawable, so changing
     * one pair's target needs both fields changed.
     */
    public static final int iconFemale = com.alvador.campus.android.R.drawable.chat_ic_female;
    public static final int iconMale = com.alvador.campus.android.R.drawable.chat_ic_male;
    public static final int likeIcon = com.alvador.campus.android.R.drawable.chat_ic_notice_like;
    public static final int mentionIcon = com.alvador.campus.android.R.drawable.chat_ic_notice_mention;
    public static final int notificationIcon = com.alvador.campus.android.R.drawable.chat_ic_notification;
}
