/*
 * Maps short names to the layout ids of the chat screens, dialogs, list items and popups, so chat
 * code can inflate them through this class. Every field copies one id from the app's R.layout.
 * Most field names differ from their layout file names, so search by the R.layout name when
 * tracing where a layout is used.
 */
package com.alvador.campus.android.chat;

/**
 * Layouts of the messages/chat screens.
 */
public final class ChatLayouts {
    public static final int activityCampusGroupList = com.alvador.campus.android.R.layout.activity_campus_group_list;
    public static final int activityFlashChat = com.alvador.campus.android.R.layout.activity_flash_chat;
    /**
     * Unlike most fields here, this one and fragment_home_message are named exactly after their
     * layout files.
     */
    public static final int activity_message_notification_setting = com.alvador.campus.android.R.layout.activity_message_notification_setting;
    /**
     * Field and layout names differ here: applyFriendList inflates activity_apply_friend_list, and
     * likeCollectList and systemMessageList below follow the same activity_ prefix pattern.
     */
    public static final int applyFriendList = com.alvador.campus.android.R.layout.activity_apply_friend_list;
    /**
     * Points to dialog_chat_confirm, which carries a chat_ infix the field name drops.
     */
    public static final int dialogConfirm = com.alvador.campus.android.R.layout.dialog_chat_confirm;
    public static final int dialogFriendApply = com.alvador.campus.android.R.layout.dialog_friend_apply;
    public static final int dialogGenderPicker = com.alvador.campus.android.R.layout.dialog_gender_picker;
    public static final int flashChatSearch = com.alvador.campus.android.R.layout.view_flash_chat_search;
    public static final int flashChatSearchResult = com.alvador.campus.android.R.layout.view_flash_chat_search_result;
    public static final int fragmentContactList = com.alvador.campus.android.R.layout.fragment_contact_list;
    public static final int fragmentMessageList = com.alvador.campus.android.R.layout.fragment_message_list;
    public static final int fragment_home_message = com.alvador.campus.android.R.layout.fragment_home_message;
    public static final int itemApplyForFriend = com.alvador.campus.android.R.layout.item_apply_for_friend;
    public static final int itemFlashChatUserLabel = com.alvador.campus.android.R.layout.item_flash_chat_user_label;
    public static final int itemLikeAndCollectMessage = com.alvador.campus.android.R.layout.item_like_and_collect_message;
    public static final int itemNoticeMessage = com.alvador.campus.android.R.layout.item_notice_message;
    public static final int itemSystemMessage = com.alvador.campus.android.R.layout.item_system_message;
    public static final int likeCollectList = com.alvador.campus.android.R.layout.activity_like_collect_list;
    public static final int popupChatMenu = com.alvador.campus.android.R.layout.popup_chat_menu;
    public static final int systemMessageList = com.alvador.campus.android.R.layout.activity_system_message_list;
}
